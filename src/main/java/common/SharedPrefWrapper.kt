package common

import android.content.Context

/**
 * The app's stored values, and the launch counter that paces the rating prompt.
 */
open class SharedPrefWrapper(context: Context) {

    private val prefs = context.getSharedPreferences("callbreak", Context.MODE_PRIVATE)

    /**
     * apply() writes to disk asynchronously, but a getInt right after it already sees the new
     * value.
     */
    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun getInt(key: String, defaultValue: Int) = prefs.getInt(key, defaultValue)

    fun getRatingPromptCounter() = getInt("RATING_PROMPT_COUNTER", 0)

    fun setRatingPromptCounter(count: Int) = putInt("RATING_PROMPT_COUNTER", count)

    /** Counts a launch down towards zero, where the next rating cycle begins. */
    fun countLaunch() {
        val count = getRatingPromptCounter()
        // Never goes below zero. At zero it stays there until setRatingPromptCounter starts a new
        // cycle.
        if (count > 0) setRatingPromptCounter(count - 1)
    }
}
