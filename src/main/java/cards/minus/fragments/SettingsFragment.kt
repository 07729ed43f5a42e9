/*
 * Shows the game settings screen, presetting its sound checkbox and target-score and hand-speed
 * radio groups from GameSettings when the view is created, then listening for changes. Each radio
 * change writes the new value back to GameSettings, plays a touch sound and logs an analytics
 * event. A click on the done button pops the back stack, and a click on the sound checkbox stores
 * its checked state.
 */
package cards.minus.fragments

import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import base.fragment.BaseFragment
import callbreak.minus.indian.R
import cards.minus.ViewIds
import cards.minus.util.AnalyticsHelper
import cards.minus.util.GameSettings
import cards.minus.util.SoundManager
import desgin.neu.views.SynthButton
import helpers.Logger
import utils.ViewEffects

/**
 * The layout id can be overridden through the constructor, and getLayoutId hands it to
 * BaseFragment.
 */
class SettingsFragment(private val layoutId: Int = R.layout.fragment_settings) : BaseFragment(), View.OnClickListener,
    RadioGroup.OnCheckedChangeListener {
    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun onViewCreated(view: View) {
        Logger.log("SettingsFragment", "view managed called")
        requireView().findViewById<SynthButton>(ViewIds.doneButton).setOnClickListener(this)
        if (GameSettings.isGameSound()) requireView().findViewById<CheckBox>(ViewIds.soundCheckBox).isChecked = true
        // Only 20, 30 and 40 select a radio button, so any other stored target leaves the group
        // unchecked.
        when (GameSettings.getGameTargetScore()) {
            20 -> {
                requireView().findViewById<RadioButton>(ViewIds.twentyRadio).isChecked = true
            }

            30 -> {
                requireView().findViewById<RadioButton>(ViewIds.thirtyRadio).isChecked = true
            }

            40 -> {
                requireView().findViewById<RadioButton>(ViewIds.fortyRadio).isChecked = true
            }
        }
        // 1 = fast, 2 = normal, 3 = slow
        when (GameSettings.getHandSpeed()) {
            1 -> {
                requireView().findViewById<RadioButton>(ViewIds.fastRadio).isChecked = true
            }

            2 -> {
                requireView().findViewById<RadioButton>(ViewIds.normalRadio).isChecked = true
            }

            3 -> {
                requireView().findViewById<RadioButton>(ViewIds.slowRadio).isChecked = true
            }
        }
        // Listeners are attached only after presetting, so checking the stored options above does
        // not fire onCheckedChanged and play a sound or log an analytics event.
        requireView().findViewById<CheckBox>(ViewIds.soundCheckBox).setOnClickListener(this)
        requireView().findViewById<RadioGroup>(ViewIds.speedGroup).setOnCheckedChangeListener(this)
        requireView().findViewById<RadioGroup>(ViewIds.targetGroup).setOnCheckedChangeListener(this)
    }

    /**
     * Both radio groups share this handler, so it branches on the checked button id alone: target
     * buttons store 20, 30 or 40, and speed buttons store 1, 2 or 3.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        SoundManager.getInstance().playSound(R.raw.touch)
        Logger.log("SettingsFragment", "$checkedId")
        var chosen: String? =null
        var tag: String? =null
        when (checkedId) {
            R.id.rb_twenty -> {
                GameSettings.setGameTargetScore(20)
                tag = "20"
                chosen ="TOTAL_HANDS_WIN_RB"

            }

            R.id.rb_thirty -> {
                GameSettings.setGameTargetScore(30)
                chosen ="TOTAL_HANDS_WIN_RB"
                tag = "30"
            }

            R.id.fourtyRb -> {
                GameSettings.setGameTargetScore(40)
                chosen ="TOTAL_HANDS_WIN_RB"
                tag = "40"
            }


            R.id.rb_fast -> {
                GameSettings.setHandSpeed(1)
                chosen ="GAME_SPEED_RB"
                tag = "FAST"
            }

            R.id.rb_normal -> {
                GameSettings.setHandSpeed(2)
                chosen ="GAME_SPEED_RB"
                tag = "NORMAL"
            }

            R.id.rb_slow -> {
                GameSettings.setHandSpeed(3)
                chosen ="GAME_SPEED_RB"
                tag = "SLOW"
            }
        }
        // An id not matched above leaves chosen and tag null, and the event is still logged with
        // them.
        AnalyticsHelper.logEvent(chosen,"SETTING",tag)
    }

    /**
     * The done button and the sound checkbox share this handler and are told apart by view id; a
     * null or other view logs an event with a null name.
     */
    override fun onClick(v: View?) {
        var chosen: String? =null
        when (v?.id) {
            R.id.tv_done -> {
                ViewEffects.animateClick(v)
                getFragmentManagerOrNull()?.popBackStack()
                chosen ="DONE_SETTINGS"
            }

            R.id.cb_sound -> {
                if ((v as CheckBox).isChecked) GameSettings.setGameSound(true)
                else GameSettings.setGameSound(false)
                chosen ="MUSIC_CB"
            }
        }
        AnalyticsHelper.logEvent(chosen,"SETTING")
    }
}
