/*
 * Drives MainActivity as a user would: the dashboard's entries, the settings screen and its stored
 * values, recreation, and the launch counter behind the rating prompt. Each test starts through
 * TestHost, which clears Firebase's default app and the database first. The main looper is idled
 * after each click so that fragment transactions are committed before the checks.
 */
package cards.minus

import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import callbreak.minus.indian.R
import cards.minus.fragments.MinusGameFragment
import cards.minus.fragments.RulesFragment
import cards.minus.fragments.SettingsFragment
import cards.minus.util.GameSettings
import cards.minus.util.RemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun theAppStartsToTheDashboard() {
        val activity = TestHost.startMainActivity()
        val menu = listOf(R.id.iv_single_play, R.id.botGameBtn, R.id.iv_multi_player, R.id.multiPlayerBtn, R.id.iv_settings, R.id.settingBtn, R.id.iv_instructions)
        assertTrue(menu.all { activity.findViewById<View>(it).isShown })
    }

    @Test
    fun eachDashboardEntryOpensItsScreen() {
        val activity = TestHost.startMainActivity()
        val fragments = activity.supportFragmentManager
        // Each pair is a view and the fragment class it must open; the image and the button of one
        // entry open the same screen.
        for ((id, screen) in listOf(R.id.botGameBtn to MinusGameFragment::class.java, R.id.iv_single_play to MinusGameFragment::class.java,
            R.id.multiPlayerBtn to MinusGameFragment::class.java, R.id.iv_multi_player to MinusGameFragment::class.java,
            R.id.settingBtn to SettingsFragment::class.java, R.id.iv_settings to SettingsFragment::class.java, R.id.iv_instructions to RulesFragment::class.java)) {
            activity.findViewById<View>(id).performClick()
            TestHost.idle()
            // The newest fragment is last in the manager's list.
            assertEquals(screen, fragments.fragments.last().javaClass)
            // Popping returns to the dashboard before the next click, so each screen must have
            // been added to the back stack.
            fragments.popBackStackImmediate()
        }
        activity.findViewById<View>(R.id.iv_instructions).performClick()
        TestHost.idle()
        val rules = fragments.fragments.last().requireView() as android.view.ViewGroup
        // The rules screen's first child is a TextView that holds the rules text.
        assertTrue((rules.getChildAt(0) as TextView).text.contains("Spades are trumps"))
    }

    @Test
    fun theSettingsAreStoredAndShownOnReopening() {
        val activity = TestHost.startMainActivity()
        activity.findViewById<View>(R.id.settingBtn).performClick()
        TestHost.idle()
        // A single click unchecks the sound box, which starts checked.
        activity.findViewById<View>(R.id.cb_sound).performClick()
        activity.findViewById<RadioButton>(R.id.rb_twenty).performClick()
        activity.findViewById<RadioButton>(R.id.rb_slow).performClick()
        activity.findViewById<View>(R.id.tv_done).performClick()
        TestHost.idle()
        assertFalse(activity.supportFragmentManager.fragments.any { it is SettingsFragment })
        // rb_slow stores a hand speed of 3, and rb_twenty a target of 20.
        assertEquals(listOf(false, 20, 3), listOf(GameSettings.isGameSound(), GameSettings.getGameTargetScore(), GameSettings.getHandSpeed()))

        activity.findViewById<View>(R.id.iv_settings).performClick()
        TestHost.idle()
        // The reopened screen takes its checks from the stored settings, not from its defaults.
        assertFalse(activity.findViewById<CheckBox>(R.id.cb_sound).isChecked)
        assertTrue(activity.findViewById<RadioButton>(R.id.rb_twenty).isChecked && activity.findViewById<RadioButton>(R.id.rb_slow).isChecked)
        assertFalse(activity.findViewById<RadioButton>(R.id.rb_thirty).isChecked || activity.findViewById<RadioButton>(R.id.rb_normal).isChecked)
    }

    @Test
    fun aRecreatedActivityKeepsTheScreenItShowed() {
        TestHost.startMainActivity()
        // This second activity is built without TestHost, so the Firebase app and the database of
        // the first launch stay in place.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().findViewById<View>(R.id.settingBtn).performClick()
        TestHost.idle()
        // Recreation destroys and rebuilds the activity, and the fragment manager must bring the
        // settings screen back and show it.
        controller.recreate()
        TestHost.idle()
        assertTrue(controller.get().supportFragmentManager.fragments.any { it is SettingsFragment && it.isVisible })
    }

    @Test
    fun aLaunchWithTheRatingCounterAtZeroBeginsACycleFromRemoteConfigAndLaterLaunchesCountDown() {
        TestHost.startMainActivity()
        // The first launch reads the threshold before the defaults are loaded: the counter stays at zero.
        assertEquals(listOf(1, 0), listOf(GameSettings.currentGameGroupId, GameSettings.prefs.getRatingPromptCounter()))
        assertEquals(5, RemoteConfig.getInt("showRatingDialogAfterX"))
        assertFalse(RemoteConfig.getBoolean("isExitAdEnabled"))

        Robolectric.buildActivity(MainActivity::class.java).setup()
        // This launch finds the counter at zero with the defaults loaded. It starts a cycle from
        // the threshold of 5 and counts itself, leaving 4, and the group id moves to 2.
        assertEquals(listOf(2, 4), listOf(GameSettings.currentGameGroupId, GameSettings.prefs.getRatingPromptCounter()))
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(listOf(2, 3), listOf(GameSettings.currentGameGroupId, GameSettings.prefs.getRatingPromptCounter()))
    }
}
