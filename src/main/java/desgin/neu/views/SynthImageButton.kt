package desgin.neu.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import app.elvodex.appearance.NeuPlatformAppearance
import desgin.neu.R
import desgin.neu.internals.NeuPlatformDrawable

/**
 * The design's image button: its image on a neu platform painted from its XML attributes (a base
 * colour, or a referenced NeuPlatformAppearance style), darker while pressed.
 */
class SynthImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.imageButtonStyle
) : ImageButton(context, attrs, defStyleAttr) {

    // Null while the super constructor runs, which already reports drawable state changes.
    private var neuDrawable: NeuPlatformDrawable? = null

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.NeuView, defStyleAttr, 0)
        try {
            // Falls back to neu_base when the view sets no neuBaseColor.
            val color = array.getColor(R.styleable.NeuView_neuBaseColor, ContextCompat.getColor(context, R.color.neu_base))
            // The appearance reads the attributes, so it must be built before recycle.
            neuDrawable = NeuPlatformDrawable(0, NeuPlatformAppearance.fromAttributes(array, context, color))
        } finally {
            array.recycle()
        }
        // Cleared so that the platform painted in onDraw is the only backdrop.
        background = null
    }

    override fun onDraw(canvas: Canvas) {
        // The platform goes under the image; the drawable takes the height first.
        neuDrawable?.draw(canvas, height, width)
        // Runs after the platform is painted, so the image lands on top of it.
        super.onDraw(canvas)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Repaints only when setPressed reports a change.
        if (neuDrawable?.setPressed(isPressed) == true) invalidate()
    }
}
