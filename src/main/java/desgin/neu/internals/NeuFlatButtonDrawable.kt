/*
 * Paints a flat button from a gradient fill and two thin gradient borders, replacing the borders
 * with a clipped inner shadow while pressed. The constructor feeds the appearance colors into the
 * layers; the cornerRadius setter pushes radius plus padding into the two border layers. draw
 * shifts the canvas back by padding, draws the fill, then either the borders or the pressed
 * shadow, restoring the canvas in finally blocks. setPressed returns true only when the state
 * actually changes.
 */
package desgin.neu.internals

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import app.elvodex.appearance.NeuFlatButtonAppearance
import desgin.neu.dpToPx
import desgin.neu.dpToPxInt

class NeuFlatButtonDrawable(radius: Float = dpToPxInt(20), private val padding: Float = 0f,
                            private val appearance: NeuFlatButtonAppearance) {

    private val border1Layer: NeuGradientLayer
    private val border2Layer: NeuGradientLayer
    private val fillLayer: NeuGradientLayer
    private val pressedLayer: NeuShadowLayer
    private var pressed = false
    /**
     * Includes padding; every layer is built with this padded radius.
     */
    private var radius = radius + padding
    /**
     * 10dp, used as the pressed shadow's blur radius and stroke width and added to its drawn size.
     */
    private val width = dpToPxInt(10)
    private val clipPath = Path()
    private val clipRect: RectF = RectF()

    /**
     * Only the border layers follow this value; the fill and pressed layers keep the radius given
     * at construction, and the pressed clip path uses it without padding.
     */
    var cornerRadius: Float = 0f
        set(value) {
            field = value
            border1Layer.setCornerRadius(field + padding)
            border2Layer.setCornerRadius(field + padding)
        }

    init {
        border1Layer = NeuGradientLayer(dpToPx(0.2f), this.radius, hasBorder = true)
        border2Layer = NeuGradientLayer(0f, this.radius, hasBorder = true)
        fillLayer = NeuGradientLayer(0f, this.radius, hasBorder = false)
        pressedLayer = NeuShadowLayer(width, this.radius, appearance.pressedDarkShadowColor,
            inner = true)

        // Must come after the layers are built, since the setter calls into the border layers; the
        // declared 0f initializer writes the field directly.
        this.cornerRadius = radius

        val colors = intArrayOf(appearance.fillStartColor, appearance.fillEndColor)
        val positions = floatArrayOf(0f, 1f)
        this.fillLayer.setColors(colors)
        this.fillLayer.setPositions(positions)
        this.border1Layer.setPositions(positions)
        this.border2Layer.setPositions(positions)
        this.border1Layer.setStrokeWidth(dpToPx(0.9f))
        this.border2Layer.setStrokeWidth(dpToPx(0.35f))
        this.border1Layer.setColors(
                intArrayOf(appearance.border1StartColor, appearance.border1EndColor))
        this.border2Layer.setColors(
                intArrayOf(appearance.border2StartColor, appearance.border2EndColor))
        pressedLayer.setStrokeWidth(width)
    }

    fun setPressed(pressed: Boolean): Boolean {
        return if (this.pressed != pressed) {
            this.pressed = pressed
            true
        } else {
            false
        }
    }

    fun draw(canvas: Canvas, w: Int, h: Int) {
        // Padding is truncated before doubling, e.g. padding 4.7 and w 100 give 4 * 2 + 100 = 108.
        val fullWidth = padding.toInt() * 2 + w
        val fullHeight = padding.toInt() * 2 + h
        // Uses h as the x extent and w as the y extent, matching how the layers lay out their
        // rects.
        if (canvas.quickReject(0f, 0f, h.toFloat(), w.toFloat(), Canvas.EdgeType.AA)) {
            return
        }
        val restoreCount = canvas.save()
        val offset = padding
        // Moves the origin up and left by padding so the padded layers extend evenly around the
        // button area.
        canvas.translate(-offset, -offset)
        try {
            fillLayer.draw(canvas, fullWidth, fullHeight)
            if (pressed) {
                // The path is rebuilt only when the size changes, so a new cornerRadius alone does
                // not reshape an existing clip.
                if (clipRect.width() != h.toFloat() || clipRect.height() != w.toFloat()) {
                    clipRect.set(0f, 0f, h.toFloat(), w.toFloat())
                    clipPath.reset()
                    clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW)
                }
                val save = canvas.save()
                canvas.clipPath(clipPath)
                try {
                    // The blurred stroke is drawn wider than the area and clipped to the rounded
                    // rect, so only its inward side shows as an inner shadow.
                    pressedLayer.draw(canvas, w + width.toInt(),
                            h + width.toInt())
                } finally {
                    canvas.restoreToCount(save)
                }
            } else {
                // Border 1 has a 0.2dp blur and a 0.9dp stroke, border 2 no blur and a 0.35dp
                // stroke; both go over the fill.
                border1Layer.draw(canvas, fullWidth, fullHeight)
                border2Layer.draw(canvas, fullWidth, fullHeight)
            }
        } finally {
            canvas.restoreToCount(restoreCount)
        }
    }

    companion object
}
