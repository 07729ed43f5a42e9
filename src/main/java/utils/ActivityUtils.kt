package utils

import android.app.Activity
import android.media.AudioManager
import cards.minus.util.GameSettings

object ActivityUtils {
    /**
     * Applies the stored settings that concern the activity: with the game's sound on, the volume
     * keys drive the stream that the game's sounds play on.
     */
    fun applySettings(activity: Activity, prefs: GameSettings) {
        // With sound off, the system picks the stream that the volume keys change.
        activity.volumeControlStream =
            if (GameSettings.isGameSound()) AudioManager.STREAM_MUSIC else AudioManager.USE_DEFAULT_STREAM_TYPE
    }
}
