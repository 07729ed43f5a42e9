/*
 * Scales the RGB channels of packed ARGB colors toward black or white by a fraction, optionally
 * replacing alpha with a clamped fraction, and converts dp values to pixels with the system
 * display metrics. darkenColor and lightenColor split a color, pass each channel through
 * darkenChannel or lightenChannel, then reassemble it with Color.argb. A TypedArray extension
 * reads drawables through AppCompatResources below API 24.
 */
package desgin.neu

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue
import androidx.appcompat.content.res.AppCompatResources
import kotlin.math.max
import kotlin.math.min

object ColorUtils {
/**
 * Each channel is multiplied by (1 - amount), e.g. channel 200 with amount 0.25 gives 150; alpha
 * is kept unless a fraction is passed.
 */
fun darkenColor(color: Int, amount: Double, alpha: Double? = null): Int {
    var r = Color.red(color)
    var g = Color.green(color)
    var b = Color.blue(color)

    r = darkenChannel(r, amount)
    g = darkenChannel(g, amount)
    b = darkenChannel(b, amount)

    val a = alpha?.let { alphaFromFraction(alpha) } ?: Color.alpha(color)

    return Color.argb(a, r, g, b)
}

/**
 * Each channel moves the given fraction of its distance to 255, e.g. 100 with amount 0.5 gives 100
 * + 155 * 0.5 = 177.5, truncated to 177.
 */
fun lightenColor(color: Int, amount: Double, alpha: Double? = null): Int {
    var r = Color.red(color)
    var g = Color.green(color)
    var b = Color.blue(color)

    r = lightenChannel(r, amount)
    g = lightenChannel(g, amount)
    b = lightenChannel(b, amount)

    val a = alpha?.let { alphaFromFraction(alpha) } ?: Color.alpha(color)

    return Color.argb(a, r, g, b)
}
}

fun darkenChannel(channel: Int, amount: Double): Int {
    val c = channel.toDouble()
    // Floored at 0, so amounts above 1 give black instead of negative values; the fractional part
    // is truncated.
    return max(c - amount * c, 0.0).toInt()
}

fun lightenChannel(channel: Int, amount: Double): Int {
    val c = channel.toDouble()
    return min(c + (255 - c) * amount, 255.0).toInt()
}

fun alphaFromFraction(fraction: Double): Int {
    // The fraction is clamped to 0..1 first, so 0.5 gives 127 and 1.5 gives 255.
    return (255 * max(0.0, min(fraction, 1.0))).toInt()
}

fun dpToPx(dp: Float): Float {
    // Uses the system display metrics rather than those of a Context.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)
}

fun dpToPxInt(dp: Int): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics)
}

fun TypedArray.getDrawableCompat(context: Context, index: Int): Drawable? {
    val drawable: Drawable?
    drawable = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        val resourceId = getResourceId(index, -1)
        if (resourceId != -1) {
            AppCompatResources.getDrawable(context, resourceId)
        } else {
            null
        }
    } else {
        getDrawable(index)
    }
    return drawable
}
