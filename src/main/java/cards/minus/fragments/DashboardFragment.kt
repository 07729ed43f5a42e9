/*
 * Acts as the main menu. Single play, multiplayer and settings each have an icon button and a text
 * button, and the rules have only an icon. All of them call one click handler, which opens the
 * chosen screen as an added fragment and logs a "DASHBOARD" analytics event.
 */
package cards.minus.fragments

import android.view.View
import android.widget.Button
import base.fragment.BaseFragment
import callbreak.minus.indian.R
import cards.minus.ViewIds
import cards.minus.util.AnalyticsHelper
import cards.minus.util.GameSettings
import desgin.neu.views.SynthButton
import desgin.neu.views.SynthImageButton
import utils.ActivityUtils
import utils.ViewEffects

class DashboardFragment : BaseFragment(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.fragment_dashboard
    }

    /**
     * Holds the most recently clicked view for handleMenuClick, which reads it right after onClick
     * stores it.
     */
    private var clickedView: View? = null

    override fun onViewCreated(view: View) {

        (this.view?.findViewById<View>(ViewIds.ivSinglePlay) as SynthImageButton).setOnClickListener(this)
        (this.view?.findViewById<View>(ViewIds.botGameBtn) as SynthButton).setOnClickListener(this)

        (this.view?.findViewById<View>(ViewIds.ivMultiPlayer) as SynthImageButton).setOnClickListener(this)
        (this.view?.findViewById<View>(ViewIds.multiPlayerBtn) as SynthButton).setOnClickListener(this)

        (this.view?.findViewById<View>(ViewIds.ivSettings) as SynthImageButton).setOnClickListener(this)
        (this.view?.findViewById<View>(ViewIds.settingBtn) as SynthButton).setOnClickListener(this)

        (this.view?.findViewById<View>(ViewIds.ivInstructions) as SynthImageButton).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        clickedView = view

        handleMenuClick()
    }

    /**
     * Settings from GameSettings.prefs are reapplied to the host activity on every menu click,
     * before any screen opens.
     */
    private fun handleMenuClick() {
        val analyticActionId: String?
        ActivityUtils.applySettings(hostActivity!!, GameSettings.prefs)

        // Only views that are a Button get the click animation.
        if ((this.clickedView is Button)) {
            ViewEffects.animateClick(this.clickedView as View)
        }

        val id: Int? = clickedView?.id

        // A single game resets the player ids to their defaults, while multiplayer instead moves
        // to the next game group. Both then open a new MinusGameFragment.
        if (id == R.id.botGameBtn || id == R.id.iv_single_play) {
            GameSettings.setDefaultPlayerIds()
            // If no fragment manager is returned, nothing opens, but the event is still logged.
            getFragmentManagerOrNull()?.add(MinusGameFragment())
            analyticActionId = "SINGLE_GAME"
        } else if (id == R.id.multiPlayerBtn || id == R.id.iv_multi_player) {
            GameSettings.advanceGameGroup()
            getFragmentManagerOrNull()?.add(MinusGameFragment())
            analyticActionId = "MULTIPLAYER"
        } else if (id == R.id.settingBtn || id == R.id.iv_settings) {
            getFragmentManagerOrNull()?.add(SettingsFragment())
            analyticActionId = "SETTINGS"
        } else if (id == R.id.iv_instructions) {
            getFragmentManagerOrNull()?.add(RulesFragment())
            analyticActionId = "RULES"
        } else {
            analyticActionId = null
        }

        AnalyticsHelper.logEvent(
            actionId = analyticActionId,
            actionType = "DASHBOARD"
        )
    }

}
