/*
 * Draws one shadow layer of the given color and blur radius, shifted down by offset, with its
 * height reduced to leave room for that shift.
 */
package app.drawables

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.core.graphics.withTranslation
import desgin.neu.internals.NeuShadowLayer

class ShapeShadowDrawable(
  private val color: Int,
  blurRadius: Float,
  private val offset: Float
) : Drawable() {
  private val shape = NeuShadowLayer(0f, blurRadius, color)

  override fun draw(canvas: Canvas) {
    // The height loses twice the truncated offset: 100 px bounds with offset 4.5f give a 92 px
    // layer starting at y 4.5.
    canvas.withTranslation(0f, offset) {
      shape.draw(
        canvas,
        bounds.height() - offset.toInt() * 2,
        bounds.width()
      )
    }
  }

  override fun setAlpha(alpha: Int) {}

  override fun setColorFilter(colorFilter: ColorFilter?) {}

  override fun getOpacity(): Int {
    return PixelFormat.TRANSLUCENT
  }
}
