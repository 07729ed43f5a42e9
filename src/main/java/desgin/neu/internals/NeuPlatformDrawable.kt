/*
 * Composes a raised panel from a dark and a light outer shadow, a blurred gradient base and, for
 * style 2, a stroked highlight. draw enlarges the size by padding, shifts the origin, draws the
 * dark shadow offset down-right and the light one up-left with the inner rectangle cut out of the
 * clip, then paints the base and highlight. setPressed swaps the base and highlight colors, and
 * construction forces the first color setup.
 */
package desgin.neu.internals

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import app.elvodex.appearance.NeuPlatformAppearance
import desgin.neu.dpToPx
import desgin.neu.dpToPxInt
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * 圆角矩形背景，创建渐变效果。
 */
class NeuPlatformDrawable(style: Int, private val appearance: NeuPlatformAppearance, baseRadius: Float = dpToPxInt(20),
                          val shadowOffset: Float = dpToPxInt(12), padding: Float = 0f) {

    /**
     * Assigned from the parameter in init; 3 selects a SOLID blur for the base and 2 adds the
     * highlight layer.
     */
    private var style = 0

    private val topShadowLayer: NeuShadowLayer
    private val bottomShadowLayer: NeuShadowLayer
    private val baseLayer: NeuGradientLayer
    private val highlightLayer: NeuGradientLayer?

    private var pressed = false

    private var cornerRadius = 0f

    private var radius: Float
    private var padding = 0f
    /**
     * Inset at which the clipped-out rectangle still lies inside the rounded shape; computed in
     * init.
     */
    private var clipInset: Int

    // style 2 gets an extra border, so its clip is inset a little further
    private val extraInset = if (style == 2) dpToPx(1f) else 0f

    init {
        this.style = style

        radius = padding + baseRadius
        this.padding = padding
        // radius - radius / sqrt(2) is where the corner arc meets its 45-degree line, e.g. radius
        // 20 gives 20 - 14.14 = 5.86, truncated to 5 (plus 1dp for style 2).
        clipInset = (radius - sqrt(radius.toDouble().pow(2.0).toFloat() / 2) + extraInset).toInt()

        // The shadow offset also serves as the blur radius of both shadow layers.
        topShadowLayer = NeuShadowLayer(shadowOffset, radius,
            this.appearance.lightShadowColor, inner = false)
        bottomShadowLayer = NeuShadowLayer(shadowOffset, radius,
            this.appearance.darkShadowColor, inner = false)
        baseLayer = NeuGradientLayer(dpToPx(2f), this.radius, hasBorder = false,
            blurStyle = if (style == 3) BlurMaskFilter.Blur.SOLID else BlurMaskFilter.Blur.NORMAL)
        highlightLayer = if (style == 2) NeuGradientLayer(dpToPx(2f), this.radius, hasBorder = true) else null
        highlightLayer?.setStrokeWidth(dpToPx(1f))
        // Runs after the shadow layers exist; they get baseRadius plus padding, while base and
        // highlight keep the padded radius they were built with.
        setCornerRadius(baseRadius)

        baseLayer.setPositions(floatArrayOf(0f, 1f))
        highlightLayer?.setPositions(floatArrayOf(0f, 1f))
        // force is needed because pressed already equals the requested false, which would
        // otherwise return early and leave no colors set.
        setPressed(pressed, true)
    }

    fun draw(canvas: Canvas, height: Int, width: Int) {
        val w = width + padding.toInt() * 2
        val h = height + padding.toInt() * 2
        // Tests the padded size against the canvas clip before any drawing work is done.
        if (canvas.quickReject(0f, 0f, w.toFloat(), h.toFloat(), Canvas.EdgeType.AA))
            return
        val offset = padding
        val saveCount = canvas.save()

        canvas.translate(-offset, -offset)

        try {
            // shadows are only drawn outside the inner area
            val save = canvas.save()
            canvas.clipOutRect(clipInset, clipInset, w - clipInset, h - clipInset)
            try {
                val bottomSave = canvas.save()
                // Each shadow moves half the offset, dark down-right and light up-left, so
                // together they span the full offset.
                canvas.translate(shadowOffset / 2, shadowOffset / 2)
                try {
                    // Passing (h, w) cancels the layers' swapped axes, so each layer covers w
                    // across and h down, matching the clip and reject bounds.
                    bottomShadowLayer.draw(canvas, h, w)
                } finally {
                    canvas.restoreToCount(bottomSave)
                }
                val topSave = canvas.save()
                canvas.translate(-shadowOffset / 2, -shadowOffset / 2)
                try {
                    topShadowLayer.draw(canvas, h, w)
                } finally {
                    canvas.restoreToCount(topSave)
                }
            } finally {
                canvas.restoreToCount(save)
            }

            baseLayer.draw(canvas, h, w)
            // Present only for style 2.
            highlightLayer?.draw(canvas, h, w)
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    fun setCornerRadius(cornerRadius: Float) {
        this.cornerRadius = cornerRadius
        topShadowLayer.setCornerRadius(this.cornerRadius + padding) // shadow layers should have round corners
        bottomShadowLayer.setCornerRadius(this.cornerRadius + padding)
    }

    /**
     * Returns false without touching colors when the state is unchanged and force is false;
     * setColors marks the layers dirty, so new shaders are built on the next draw.
     */
    fun setPressed(pressed: Boolean, force: Boolean = false): Boolean {
        if (!force && this.pressed == pressed) {
            return false
        }
        this.pressed = pressed
        baseLayer.setColors(
            if (pressed) intArrayOf(appearance.fillPressedStartColor,
                appearance.fillPressedEndColor)
            else intArrayOf(appearance.fillStartColor, appearance.fillEndColor)
        )
        if (pressed) {
            highlightLayer?.setColors(
                    intArrayOf(appearance.borderPressedStartColor, appearance.borderPressedEndColor)
            )
        } else {
            highlightLayer?.setColors(
                    intArrayOf(appearance.borderStartColor, appearance.borderEndColor)
            )
        }
        return true
    }

    companion object
}
