/*
 * Draws a rounded rectangle in one shadow color, filled and blurred for outer shadows or stroked
 * for inner ones. The setters write to the paint only when the value changes, and draw skips
 * drawing when the blur-widened bounds are rejected by the canvas clip.
 */
package desgin.neu.internals

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import desgin.neu.dpToPx

open class NeuShadowLayer(blurRadius: Float, private var cornerRadius: Float,
                          shadowColor: Int, private val inner: Boolean = false) {

    /**
     * Starts at 0 so that calling setBlurRadius from init installs a mask filter for any positive
     * radius.
     */
    private var blurRadius = dpToPx(0f)
    private var paint = Paint()
    private val bounds: RectF = RectF()

    private var shadowColor = 0x88000000.toInt()

    private var strokeWidth = dpToPx(2f)

    init {
        paint.isDither = true
        paint.style = if (inner) Paint.Style.STROKE else Paint.Style.FILL

        setBlurRadius(blurRadius)
        // Anti-aliasing is enabled only for unblurred layers.
        if (blurRadius == 0f) {
            paint.isAntiAlias = true
        }

        setShadowColor(shadowColor)
    }

    private fun updateBlur() {
        // Non-positive radii install no mask filter.
        if (blurRadius > 0) {
            paint.maskFilter = BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)
        }
    }

    fun draw(canvas: Canvas, w: Int, h: Int) {
        val left: Float
        val top: Float
        val right: Float
        val bottom: Float
        // Outer shadows blur past their rect, so the reject test is widened by blurRadius on every
        // side; inner shadows stay inside it.
        if (!inner) {
            left = -blurRadius
            top = -blurRadius
            right = h + blurRadius
            bottom = w + blurRadius
        } else {
            left = 0f
            top = 0f
            right = h.toFloat()
            bottom = w.toFloat()
        }

        val shouldDraw = !canvas.quickReject(left, top, right, bottom,
                Canvas.EdgeType.AA)
        if (shouldDraw) {
            // The first size argument becomes the right edge and the second the bottom, as in the
            // other layers.
            bounds.set(0f, 0f, h.toFloat(), w.toFloat())
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint)
        }
    }

    fun setBlurRadius(blurRadius: Float) {
        if (this.blurRadius != blurRadius) {
            this.blurRadius = blurRadius
            updateBlur()
        }
    }

    fun setCornerRadius(cornerRadius: Float) {
        this.cornerRadius = cornerRadius
    }

    fun setShadowColor(shadowColor: Int) {
        if (this.shadowColor != shadowColor) {
            this.shadowColor = shadowColor
            paint.color = this.shadowColor
        }
    }

    fun setStrokeWidth(strokeWidth: Float) {
        this.strokeWidth = strokeWidth
        paint.strokeWidth = this.strokeWidth
    }
}
