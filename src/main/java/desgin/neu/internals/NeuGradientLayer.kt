/*
 * Draws a rounded rectangle, filled or stroked and optionally blurred, shaded by a linear gradient
 * that crosses the bounds diagonally. The shader is rebuilt lazily inside draw when the size
 * differs from the cached one or setColors has marked it dirty. setPositions does not mark it
 * dirty, so positions have to be set before colors or before the first draw to take effect.
 */
package desgin.neu.internals

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import desgin.neu.dpToPx
import kotlin.math.pow
import kotlin.math.sqrt

class NeuGradientLayer(blurRadius: Float, private var cornerRadius: Float, hasBorder: Boolean = false,
                       blurStyle: BlurMaskFilter.Blur =
                               BlurMaskFilter.Blur.NORMAL) {
    private val paint = Paint()
    private val bounds: RectF = RectF()

    private var colors: IntArray? = null
    private var positions: FloatArray? = null

    /**
     * Set only by setColors and cleared when the shader is rebuilt.
     */
    private var dirty: Boolean = false

    private var width = 0
    private var height = 0

    private var strokeWidth = dpToPx(2f)

    init {
        paint.isDither = true
        paint.style = if (hasBorder) Paint.Style.STROKE else Paint.Style.FILL
        if (blurRadius > 0) {
            paint.maskFilter = BlurMaskFilter(blurRadius, blurStyle)
        }
    }

    private fun updateShader(w: Int, h: Int) {
        if (w != width || h != height || dirty) {
            dirty = false

            width = w
            height = h

            // r is the diagonal and scale equals width * height / r, e.g. 300 by 400 gives r = 500
            // and scale = 240.
            val r = sqrt(width.toDouble().pow(2.0) + height.toDouble().pow(2.0))
            val scale = (width * height * 2).toDouble() / r / 2

            // Continuing 300 by 400: y0 = 400 / 500 * 240 = 192 and x0 = 300 / 500 * 240 = 144, so
            // the gradient runs from center - (144, 192) to center + (144, 192).
            val y0 = height / r * scale
            val x0 = width / r * scale
            // the gradient runs diagonally through the center of the bounds
            val centerX = (h / 2).toFloat()
            val centerY = (w / 2).toFloat()

            val colors = colors
            val positions = positions

            if (colors != null && positions != null) {
                // Both colors and positions must be set or no shader is installed; outside the
                // endpoints the edge colors are clamped.
                paint.shader = LinearGradient(centerX - x0.toFloat(), centerY - y0.toFloat(),
                    centerX + x0.toFloat(), centerY + y0.toFloat(),
                    colors, positions, Shader.TileMode.CLAMP)
            }
        }
    }

    fun draw(canvas: Canvas, w: Int, h: Int) {
        updateShader(w, h)
        // First argument is the rect's right edge and second its bottom edge, as in the center
        // calculation above.
        bounds.set(0f, 0f, h.toFloat(), w.toFloat())
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint)
    }

    fun setColors(colors: IntArray) {
        this.colors = colors
        dirty = true
    }

    /**
     * Does not set dirty, so it reaches the shader only with the next size change or setColors
     * call.
     */
    fun setPositions(positions: FloatArray) {
        this.positions = positions
    }

    /**
     * Read on every draw, so the new radius applies immediately.
     */
    fun setCornerRadius(cornerRadius: Float) {
        this.cornerRadius = cornerRadius
    }

    /**
     * Only has a visible effect when the paint style is STROKE.
     */
    fun setStrokeWidth(strokeWidth: Float) {
        this.strokeWidth = strokeWidth
        paint.strokeWidth = this.strokeWidth
    }
}
