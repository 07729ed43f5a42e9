package b0

import com.google.gson.Gson

object BaseUtils {
    val gson = Gson()
}
