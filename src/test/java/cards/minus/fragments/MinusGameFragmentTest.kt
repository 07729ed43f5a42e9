package cards.minus.fragments

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import callbreak.minus.indian.R
import cards.minus.TestHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.card.TryCardLayout

@RunWith(RobolectricTestRunner::class)
class MinusGameFragmentTest {

    @Test
    fun aRoundPlaysFromTheDashboardToTheResultDialog() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        val activity = TestHost.startMainActivity()
        val fragments = activity.supportFragmentManager
        activity.findViewById<View>(R.id.botGameBtn).performClick()
        TestHost.runUntil { fragments.fragments.any { it is BidSelectionFragment } }
        val game = fragments.fragments.filterIsInstance<MinusGameFragment>().single()
        val bid = fragments.fragments.filterIsInstance<BidSelectionFragment>().single()
        bid.requireView().findViewById<View>(R.id.tv_three).performClick()
        bid.requireView().findViewById<View>(R.id.iv_done).performClick()
        TestHost.idle()
        assertEquals("3", game.requireView().findViewById<TextView>(R.id.tv_first_player_bid).text)

        val table = game.requireView().findViewById<ViewGroup>(R.id.fl_card_container)
        var played = 0
        TestHost.runUntil(120_000) {
            val playable = (0 until table.childCount).map { table.getChildAt(it) }
                .filter { it is TryCardLayout && it.isClickable }
            if (playable.isNotEmpty()) {
                playable.first().performClick()
                played++
            }
            fragments.fragments.any { it is GameResultFragment }
        }
        assertEquals(13, played)
        val won = (R.id.tv_first_player_tricks to R.id.tv_fourth_player_tricks)
        assertTrue(won.first != 0)
    }
}
