/*
 * Holds a global enable flag and default corner radius, and decides whether neumorphic drawing is
 * allowed.
 */
package desgin.neu

import android.os.Build

object NeuSupport {
    var isEnabled: Boolean = false
        private set

    val defaultRadius: Float = dpToPx(5f)

    /**
     * Captures isEnabled on first read, so later changes do not affect isNeuAllowed.
     */
    private val isLazyEnabled: Boolean by lazy {
        isEnabled
    }

    private val isApi28OrLater: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

    val isNeuAllowed: Boolean
        get() = !isApi28OrLater || isLazyEnabled
}
