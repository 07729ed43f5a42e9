/*
 * Plays one whole round from the dashboard: the bid dialog, thirteen turns of the local player,
 * the tricks and score these yield, and the result dialog. A second test drives the bid dialog
 * alone: one selected number at a time, the suggestion toast, and closing only through done.
 * Dealing and the bots' turns run in the background, so the checks wait through TestHost.runUntil.
 */
package cards.minus.fragments

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import callbacks.IntCallback
import callbreak.minus.indian.R
import cards.minus.TestHost
import cards.minus.model.ScoreState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ui.card.TryCardLayout
import utils.BaseUtils

@RunWith(RobolectricTestRunner::class)
class MinusGameFragmentTest {

    @Test
    fun aRoundPlaysFromTheDashboardToTheResultDialog() {
        val activity = TestHost.startMainActivity()
        val fragments = activity.supportFragmentManager
        activity.findViewById<View>(R.id.botGameBtn).performClick()
        // The bid dialog appears only after dealing, which runs off the main thread.
        TestHost.runUntil { fragments.fragments.any { it is BidSelectionFragment } }
        val game = fragments.fragments.filterIsInstance<MinusGameFragment>().single()
        val bid = fragments.fragments.filterIsInstance<BidSelectionFragment>().single()
        bid.requireView().findViewById<View>(R.id.tv_three).performClick()
        bid.requireView().findViewById<View>(R.id.iv_done).performClick()
        TestHost.idle()
        val table = game.requireView()
        // The chosen bid of 3 shows against the local player.
        assertEquals("3", table.findViewById<TextView>(R.id.tv_first_player_bid).text)
        assertEquals(View.VISIBLE, table.findViewById<View>(R.id.ll_fourth_player_info).visibility)

        // The local player plays a card that is raised and clickable on each of its turns: by a
        // click, or by dragging it and letting go.
        val cards = table.findViewById<ViewGroup>(R.id.fl_card_container)
        var played = 0
        // A whole round with the bots' turns can run long on the looper's clock, so this wait gets
        // a larger timeout.
        TestHost.runUntil(120_000) {
            (0 until cards.childCount).map { cards.getChildAt(it) }.firstOrNull { it is TryCardLayout && it.isClickable }?.let {
                // Even plays use a click and odd ones a drag; each drag ends at a slightly
                // different y.
                if (played % 2 == 0) it.performClick()
                else listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)
                    .forEach { action -> it.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 300f, 900f - played, 0)) }
                played++
            }
            fragments.fragments.any { it is GameResultFragment }
        }
        // There is one card per trick, so the local player plays thirteen times.
        assertEquals(13, played)
        // A blank tricks view counts as zero.
        val won = listOf(R.id.tv_first_player_tricks, R.id.tv_second_player_tricks, R.id.tv_third_player_tricks, R.id.tv_fourth_player_tricks)
            .map { table.findViewById<TextView>(it).text.toString().toIntOrNull() ?: 0 }
        assertEquals(13, won.sum())
        val result = fragments.fragments.filterIsInstance<GameResultFragment>().single()
        // The dialog's arguments carry the round as JSON under GAME_STRING.
        val score = BaseUtils.gson.fromJson(result.requireArguments().getString("GAME_STRING"), ScoreState::class.java)
        // With a bid of 3, making it scores 3 plus a tenth per extra trick, so 5 tricks give 3.2;
        // fewer than 3 tricks give -3.
        assertEquals(if (won[0] >= 3) 3 + (won[0] - 3) / 10.0 else -3.0, score.points, 1e-9)
        // A made bid turns the local player's tricks green.
        if (won[0] >= 3) assertEquals(ContextCompat.getColor(activity, R.color.green), table.findViewById<TextView>(R.id.tv_first_player_tricks).currentTextColor)
        // The round is stored and the dialog sums the group's rounds: this one alone.
        TestHost.runUntil { result.view?.findViewById<TextView>(R.id.tv_first_player_score)?.text?.isNotEmpty() == true }
        assertEquals(1, result.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_scores).adapter!!.itemCount)
        // The trick's card views are the game's own: nothing static keeps them past the game.
        val statics = MinusGameFragment::class.java.declaredFields.filter { java.lang.reflect.Modifier.isStatic(it.modifiers) }
        assertFalse(statics.any { it.isAccessible = true; it.get(null) is View })
    }

    @Test
    fun theBidDialogSelectsOneNumberHintsAndClosesOnlyThroughDone() {
        val activity = TestHost.startMainActivity()
        var chosen = 0
        // 4 is the suggested bid that the suggestion button later shows.
        val dialog = BidSelectionFragment.newInstance(4)
        dialog.setBidListener(object : IntCallback { override fun onResult(value: Int) { chosen = value } })
        activity.fragmentTransactionHelper!!.showDialog(dialog)
        TestHost.idle()
        val view = dialog.requireView()
        view.findViewById<View>(R.id.tv_five).performClick()
        view.findViewById<View>(R.id.tv_twelve).performClick()
        val selected = listOf(R.id.tv_one, R.id.tv_five, R.id.tv_twelve, R.id.tv_thirteen)
            .filter { shadowOf(view.findViewById<View>(it).background).createdFromResId == R.drawable.bid_selected_bg }
        // Clicking twelve after five moves the mark, so only one cell stays selected.
        assertEquals(listOf(R.id.tv_twelve), selected)
        view.findViewById<View>(R.id.iv_bid_suggestion).performClick()
        assertEquals("Suggest Bid is 4", ShadowToast.getTextOfLatestToast())

        // Back is swallowed, so the dialog stays showing, and outside touches do not cancel it
        // either.
        dialog.requireDialog().onBackPressed()
        TestHost.idle()
        assertTrue(dialog.requireDialog().isShowing)
        assertFalse(shadowOf(dialog.requireDialog()).isCancelableOnTouchOutside)
        view.findViewById<View>(R.id.iv_done).performClick()
        TestHost.idle()
        // Done reports the last selected number and removes the dialog.
        assertEquals(12, chosen)
        assertFalse(dialog.isAdded)
    }
}
