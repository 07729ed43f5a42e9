/*
 * Checks two behaviours of the app's settings under Robolectric: how advancing the game group
 * replaces the three opponent ids, and that the sound manager plays a loaded sound only while
 * sound is on. The sound test reaches the manager's private pool through reflection so the
 * Robolectric shadow can report what was played.
 */
package cards.minus.util

import android.media.SoundPool
import callbreak.minus.indian.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GameSettingsTest {

    @Test
    fun multiplayerBeginsANewGroupWithNewOpponentsOnlyAfterTheDefaultOnes() {
        // Starting from the default ids makes this first advance the one that must swap in new
        // opponents.
        GameSettings.setDefaultPlayerIds()
        GameSettings.advanceGameGroup()
        val opponents = listOf(GameSettings.getSecondPlayerId(), GameSettings.getThirdPlayerId(), GameSettings.getFourthPlayerId())
        assertEquals(1, GameSettings.currentGameGroupId)
        assertNotEquals(listOf(2, 3, 4), opponents)
        assertTrue(opponents.all { it in 1..500 })

        // A second advance keeps group 1 and the same three opponents.
        GameSettings.advanceGameGroup()
        assertEquals(1, GameSettings.currentGameGroupId)
        assertEquals(opponents, listOf(GameSettings.getSecondPlayerId(), GameSettings.getThirdPlayerId(), GameSettings.getFourthPlayerId()))
    }

    @Test
    fun aLoadedSoundPlaysOnlyWhileTheSoundSettingIsOn() {
        val sounds = SoundManager.getInstance()
        val pool = shadowOf(SoundManager::class.java.getDeclaredField("soundPool").apply { isAccessible = true }.get(sounds) as SoundPool)
        sounds.loadSounds(RuntimeEnvironment.getApplication(), listOf(R.raw.touch))
        // Drops plays recorded before this point so only the calls below count.
        pool.clearPlayed()
        GameSettings.setGameSound(false)
        sounds.playSound(R.raw.touch)
        assertFalse(pool.wasResourcePlayed(R.raw.touch))
        GameSettings.setGameSound(true)
        sounds.playSound(R.raw.touch)
        // R.raw.lose was never loaded, so it must not show as played even with sound on.
        sounds.playSound(R.raw.lose)
        assertTrue(pool.wasResourcePlayed(R.raw.touch))
        assertFalse(pool.wasResourcePlayed(R.raw.lose))
    }
}
