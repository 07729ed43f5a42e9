/*
 * Draws a square gradient button background with an icon a third of its size, switching between a
 * normal and a pressed color pair as view states change. onStateChange reduces the states to one
 * flag for setChecked, and setState also forwards states to the icon.
 */
package app.drawables

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.graphics.withTranslation
import app.elvodex.appearance.NeuButtonIconAppearance
import desgin.neu.NeuSupport
import desgin.neu.dpToPx
import desgin.neu.internals.NeuGradientLayer

class ToggleDrawable(
  private val appearance: NeuButtonIconAppearance,
  private val inset: Float,
  private val elevation: Int,
  drawable: Drawable
) : Drawable() {

  private var checked = false
  private val shape = NeuGradientLayer(
    if (NeuSupport.isNeuAllowed) 0f else dpToPx(1.5f),
    inset
  )

  var icon: Drawable = drawable
    private set

  /**
   * Returns true only when the colors were reset, which onStateChange passes on as the redraw
   * signal; force applies the colors even if the flag is unchanged.
   */
  fun setChecked(isChecked: Boolean, force: Boolean = false): Boolean {
    if (force || checked != isChecked) {
      this.checked = isChecked
      // With neu support on, both stops use compatColor, so checked and unchecked look the same.
      val colors = if (NeuSupport.isNeuAllowed) {
        intArrayOf(appearance.compatColor, appearance.compatColor)
      } else if (isChecked) {
        intArrayOf(appearance.fillPressedStartColor, appearance.fillPressedEndColor)
      } else {
        intArrayOf(appearance.fillStartColor, appearance.fillEndColor)
      }
      shape.setColors(colors)
      return true
    }
    return false
  }

  init {
    // Forced, because checked already starts false and an unforced call would skip setting the
    // colors.
    setChecked(checked, true)
    shape.setPositions(floatArrayOf(0f, 1f))
    // This assignment goes through the overridden setBounds, which also sizes the icon: inset 12.5
    // gives a 24 px square and an 8 px icon.
    bounds = Rect(0, 0, inset.toInt() * 2, inset.toInt() * 2)
  }

  // Disabled or pressed states draw the pressed fill
  override fun onStateChange(states: IntArray): Boolean {
    // An empty state array lacks state_enabled, so it also counts as disabled and draws pressed.
    val state = if (states.contains(-android.R.attr.state_enabled)) {
      true
    } else if (!states.contains(android.R.attr.state_enabled)) {
      true
    } else if (states.contains(android.R.attr.state_pressed)) {
      true
    } else
      false
    return setChecked(state)
  }

  override fun isStateful(): Boolean = true

  override fun draw(canvas: Canvas) {
    shape.draw(canvas, bounds.height(), bounds.width())
    // An offset of two thirds of inset centers a one-third icon when the bounds are a 2×inset
    // square.
    canvas.withTranslation(inset * 2 / 3, inset * 2 / 3) {
      icon.draw(canvas)
    }
  }

  override fun setAlpha(alpha: Int) {}

  override fun setBounds(bounds: Rect) {
    super.setBounds(bounds)
    icon.setBounds(0, 0, bounds.width() / 3, bounds.height() / 3)
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {}

  override fun getOpacity(): Int {
    return PixelFormat.TRANSLUCENT
  }

  override fun setState(stateSet: IntArray): Boolean {
    icon.setState(stateSet)
    return super.setState(stateSet)
  }
}
