/*
 * Supplies the activity layout and fragment container to its base activity, and on each creation
 * runs launch setup against the shared GameSettings prefs. A fresh start also opens the dashboard.
 * Sounds are loaded inside a coroutine after a remote config fetch, while the settings are applied
 * at once, without waiting for it.
 */
package cards.minus

import activity.BaseActivity
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import callbreak.minus.indian.R
import cards.minus.fragments.DashboardFragment
import cards.minus.util.AppScopes
import cards.minus.util.GameSettings
import cards.minus.util.RemoteConfig
import cards.minus.util.SoundManager
import kotlinx.coroutines.launch
import utils.ActivityUtils
import helpers.Logger

class MainActivity : BaseActivity() {

    /**
     * The launched coroutine fetches remote config first and only then loads the six sound
     * resources, so sound loading waits for the fetch to finish.
     */
    private fun preloadSounds() {
        AppScopes.mainScope.launch {
            RemoteConfig.fetchConfig()
            SoundManager.getInstance().loadSounds(
                applicationContext,
                listOf(R.raw.card_shuffle, R.raw.card_slide, R.raw.game_win, R.raw.touch, R.raw.hand_win, R.raw.lose)
            )
        }
        // Runs as soon as the coroutine is launched, not after the fetch or the sound loading.
        ActivityUtils.applySettings(this, GameSettings.prefs)
    }

    override fun getLayoutId() = R.layout.activity_main
    override fun getFragmentContainerId() = R.id.fl_fragment_container

    /**
     * Read once, when the activity object is constructed, which is before onCreate calls
     * preloadSounds and so before that fetch.
     */
    private var exitAdEnabled = RemoteConfig.getBoolean("isExitAdEnabled")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A recreated activity gets its screens back from the saved state; only a new one opens
        // the dashboard.
        if (savedInstanceState == null) fragmentTransactionHelper?.replace(DashboardFragment())

        // A counter of 0 is refilled from the remote value "showRatingDialogAfterX", and the game
        // group id moves one past the current id. For example, with group 4 and a remote value of
        // 5, the counter becomes 5 and group 5 starts.
        if (GameSettings.prefs.getRatingPromptCounter() == 0) {
            GameSettings.prefs.setRatingPromptCounter(RemoteConfig.getInt("showRatingDialogAfterX"))
            GameSettings.startNewGroup(GameSettings.currentGameGroupId + 1)
        }

        // Vector drawables from resources are enabled only below API 21.
        if (Build.VERSION.SDK_INT < 21) {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
        preloadSounds()

        // Counted on every onCreate, including a recreation from saved state.
        GameSettings.prefs.countLaunch()
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.log("MainActivity", "main destroy")
    }

    override fun onPause() {
        super.onPause()
        Logger.log("MainActivity", "main pause")
    }
}
