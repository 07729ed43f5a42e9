/*
 * Paints a divider: a fill layer colored from the appearance's colors and stops, sized to the
 * bounds, optionally followed by a shadow layer shifted down 2 dp. Alpha and color filters are
 * ignored, and the drawable always reports itself as translucent.
 */
package app.drawables

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.core.graphics.withTranslation
import app.elvodex.appearance.DividerAppearance
import desgin.neu.NeuSupport
import desgin.neu.dpToPx
import desgin.neu.internals.NeuFillLayer
import desgin.neu.internals.NeuShadowLayer

class DividerDrawable(
  private val withShadow: Boolean,
  dividerAppearance: DividerAppearance
) : Drawable() {
  private val dividerShape = NeuFillLayer(0f, 0f)
  private val shadowShape = NeuShadowLayer(dpToPx(5f), 0f, 0x60000000)

  init {
    dividerShape.setColors(dividerAppearance.colors)
    dividerShape.setPositions(dividerAppearance.stops)
  }

  override fun draw(canvas: Canvas) {
    dividerShape.draw(canvas, bounds.height(), bounds.width())
    // The shadow is drawn only when neu support is off and withShadow is set; it is drawn after
    // the fill.
    if (!NeuSupport.isNeuAllowed && withShadow) {
      val shift = dpToPx(2f)
      canvas.withTranslation(0f, shift) {
        shadowShape.draw(canvas, bounds.height(), bounds.width())
      }
    }
  }

  override fun setAlpha(alpha: Int) {}

  override fun setColorFilter(colorFilter: ColorFilter?) {}

  override fun getOpacity(): Int {
    return PixelFormat.TRANSLUCENT
  }
}
