package desgin.neu.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.Button
import androidx.core.content.ContextCompat
import app.elvodex.appearance.NeuFlatButtonAppearance
import desgin.neu.R
import desgin.neu.internals.NeuFlatButtonDrawable

/**
 * The design's text button: a flat neu button painted from its XML attributes (a base colour, or
 * a referenced NeuFlatButtonAppearance style), sunk in while pressed.
 */
class SynthButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : Button(context, attrs, defStyleAttr) {

    // Null while the super constructor runs, which already reports drawable state changes.
    private var neuDrawable: NeuFlatButtonDrawable? = null

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.NeuView, defStyleAttr, 0)
        try {
            // Falls back to neu_base when the view sets no neuBaseColor.
            val color = array.getColor(R.styleable.NeuView_neuBaseColor, ContextCompat.getColor(context, R.color.neu_base))
            // The appearance reads the attributes, so it must be built before recycle.
            neuDrawable = NeuFlatButtonDrawable(appearance = NeuFlatButtonAppearance.fromAttributes(array, context, color))
        } finally {
            array.recycle()
        }
        // Cleared so that the neu drawable painted in onDraw is the only backdrop.
        background = null
    }

    override fun onDraw(canvas: Canvas) {
        // The drawable takes the height first and the width second.
        neuDrawable?.draw(canvas, height, width)
        // Runs after the drawable is painted, so the text lands on top of it.
        super.onDraw(canvas)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Repaints only when setPressed reports a change.
        if (neuDrawable?.setPressed(isPressed) == true) invalidate()
    }
}
