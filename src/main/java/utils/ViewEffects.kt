package utils

import android.view.View
import java.math.BigDecimal
import java.math.RoundingMode

object ViewEffects {

    /** Shrinks the view a little and springs it back, as feedback for a click. */
    fun animateClick(view: View) {
        // Each half lasts 80 ms, so a click takes 160 ms, and the scale ends at exactly 1.
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(80).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(80)
        }
    }

    /** Rounds half up to the given number of decimal places: 3.205 to 2 places gives 3.21. */
    fun round(value: Double, places: Int): Double {
        // valueOf goes through the double's shortest decimal string, so 3.205 rounds to 3.21
        // rather than by its binary value.
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).toDouble()
    }
}
