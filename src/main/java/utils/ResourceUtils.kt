/*
 * Reads drawables and colours through ContextCompat; getDrawable throws if the id resolves to no
 * drawable.
 */
package utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

object ResourceUtils {
    fun getDrawable(context: Context, id: Int): Drawable = ContextCompat.getDrawable(context, id)!!

    fun getColor(context: Context, id: Int) = ContextCompat.getColor(context, id)
}
