/*
 * Plays short game sounds through one lazily created SoundPool. Callers load resource ids once
 * with loadSounds, which records each resource's pool sample id, and then play by resource id.
 * Playback is skipped while the game-sound setting is off. The pool allows only a single stream at
 * a time.
 */
package cards.minus.util

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build

class SoundManager() {

    companion object {

        @Volatile private var instance: SoundManager? = null

        fun getInstance() = instance ?: createInstance()

        private fun createInstance(): SoundManager {
            synchronized(this) {
                instance = SoundManager()
                return instance!!
            }
        }

        // nothing needs to happen once a sound has loaded
        private fun onLoadComplete(soundPool: SoundPool, sampleId: Int, status: Int) {
        }
    }

    private val soundPool: SoundPool
    private val soundIds = HashMap<Int, Int>()


    init {
        // API 21 and above use the builder with game-usage attributes; older devices use the
        // legacy constructor on the music stream.
        soundPool = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder()
                    .setMaxStreams(1)
                    .setAudioAttributes(
                            AudioAttributes.Builder()
                                    .setUsage(AudioAttributes.USAGE_GAME)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                    .build()
                    )
                    .build()
        } else {
            SoundPool(1, AudioManager.STREAM_MUSIC, 0)
        }

        soundPool.setOnLoadCompleteListener({ soundPool, sampleId, status -> onLoadComplete(soundPool, sampleId, status) })
    }

    fun loadSounds(context: Context, sounds:List<Int> ) {
        for (element in sounds) {
            loadSound(context, element)
        }
    }

    private fun loadSound(context: Context, resId: Int) {
        val soundId = soundPool.load(context, resId, 1)
        // Loading the same resource twice overwrites its mapping with the newer sample id.
        soundIds.put(resId, soundId)
    }

    fun playSound(resId: Int, loop: Int = 0, rate: Float = 1f, leftVolume: Float = 1f, rightVolume: Float = 1f, priority: Int = 1) {
        // GameSettings.init must already have run, or this check throws. A resource id that was
        // never loaded plays nothing.
        if(GameSettings.isGameSound()) {
            val soundId = soundIds[resId]
            if (soundId != null) {
                soundPool.play(soundId, leftVolume, rightVolume, priority, loop, rate)
            }
        }
    }
}
