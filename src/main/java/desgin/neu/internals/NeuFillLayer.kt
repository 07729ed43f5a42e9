/*
 * Draws one rounded rectangle with a paint that is filled or stroked and optionally blurred,
 * shaded by a horizontal linear gradient once both colors and positions are set. draw rebuilds the
 * shader only when the size changes, then draws.
 */
package desgin.neu.internals

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import desgin.neu.dpToPx

class NeuFillLayer(blurRadius: Float, private var cornerRadius: Float, hasBorder: Boolean = false,
                   blurStyle: BlurMaskFilter.Blur =
                                        BlurMaskFilter.Blur.NORMAL) {

    private val paint = Paint()
    private val bounds: RectF = RectF()

    private var colors: IntArray? = null
    private var positions: FloatArray? = null

    private var lastWidth = 0
    private var lastHeight = 0

    private var strokeWidth = dpToPx(2f)

    init {
        paint.isDither = true
        paint.style = if (hasBorder) Paint.Style.STROKE else Paint.Style.FILL
        if (blurRadius > 0) {
            paint.maskFilter = BlurMaskFilter(blurRadius, blurStyle)
        }
    }

    private fun updateShader(w: Int, h: Int) {
        // Colors or positions set after a draw at the same size reach the shader only at the next
        // size change; the first draw at a nonzero size builds it because the cached size starts
        // at 0.
        if (w != lastWidth || h != lastHeight) {
            lastWidth = w
            lastHeight = h
            val colors = colors
            val positions = positions
            if (colors != null && positions != null) {
                // The gradient runs along x from 0 to h and is clamped beyond that.
                paint.shader = LinearGradient(0f, 0f, h.toFloat(), 0f,
                    colors, positions,
                        Shader.TileMode.CLAMP)
            }
        }
    }

    fun draw(canvas: Canvas, w: Int, h: Int) {
        updateShader(w, h)
        // The first size argument becomes the bottom edge and the second the right edge, so
        // callers must pass them in that order.
        bounds.set(0f, 0f, h.toFloat(), w.toFloat())
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint)
    }

    fun setColors(colors: IntArray) {
        this.colors = colors
    }

    fun setPositions(positions: FloatArray) {
        this.positions = positions
    }
}
