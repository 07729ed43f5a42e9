/*
 * A ConstraintLayout that inflates card_try into itself and shows the given drawable in its iv
 * ImageView.
 */
package ui.card

import android.content.Context
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import callbreak.minus.indian.R

class TryCardLayout : ConstraintLayout {
    private var imageRes = 0
    constructor(context: Context, drawableRes: Int) : super(context) {
        // Has to be set before initView, which reads it.
        imageRes = drawableRes
        initView()
    }

    private fun initView() {
        val view = inflate(context, R.layout.card_try, this)
        val imageView = view.findViewById<ImageView>(R.id.iv)
        imageView.setImageResource(imageRes)
    }
}
