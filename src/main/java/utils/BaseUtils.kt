/*
 * Holds one Gson instance that the app shares for JSON.
 */
package utils

import com.google.gson.Gson

object BaseUtils {
    val gson = Gson()
}
