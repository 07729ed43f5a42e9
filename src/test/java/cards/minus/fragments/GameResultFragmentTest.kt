/*
 * Opens the result dialog the way the game does and checks its totals, medals, back and next
 * buttons, and the game group it advances. The dialog reads the stored rounds off the main thread,
 * so checks first wait for the totals to appear. The last test binds the score adapter on its own.
 */
package cards.minus.fragments

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import callbreak.minus.indian.R
import cards.minus.MainActivity
import cards.minus.TestHost
import cards.minus.adapters.GameScoreAdapter
import cards.minus.database.GameDatabase
import cards.minus.model.ScoreState
import cards.minus.util.GameSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GameResultFragmentTest {

    private lateinit var activity: MainActivity

    /** Opens the dialog as the game does, and waits for the stored rounds to show. */
    private fun showResult(score: ScoreState): GameResultFragment {
        val dialog = GameResultFragment.newInstance(score)
        activity.fragmentTransactionHelper!!.showDialog(dialog)
        // Waits until the first total is filled in, which happens only after the rounds have been
        // read and posted back.
        TestHost.runUntil { dialog.view?.findViewById<TextView>(R.id.tv_first_player_score)?.text?.isNotEmpty() == true }
        return dialog
    }

    private fun text(dialog: GameResultFragment, id: Int) = dialog.requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun roundsOfAGroupAreSummedAndTheLeaderPastTheTargetEndsTheGame() {
        activity = TestHost.startMainActivity()
        GameSettings.setGameTargetScore(20)
        val group = GameSettings.currentGameGroupId

        val first = showResult(ScoreState(group, 10.3, -2.0, 4.1, 1.0))
        // Whole numbers drop the decimal: -2.0 shows as -2 and 1.0 as 1.
        assertEquals(listOf("10.3", "-2", "4.1", "1"), listOf(R.id.tv_first_player_score, R.id.tv_second_player_score, R.id.tv_third_player_score, R.id.tv_fourth_player_score).map { text(first, it) })
        // A negative total gets a background on its cell.
        assertNotNull(first.requireView().findViewById<TextView>(R.id.tv_second_player_score).background)
        // At 10.3 no one has reached the target of 20, so no medal shows and the group id stays
        // the same.
        assertEquals(View.INVISIBLE, first.requireView().findViewById<View>(R.id.iv_first_player).visibility)
        assertEquals(group, GameSettings.currentGameGroupId)
        // Back on a finished round closes the dialog and opens a new game on top.
        first.requireDialog().onBackPressed()
        TestHost.idle()
        // Dropping the first fragment leaves only what the dialog's back button opened.
        assertEquals(listOf(MinusGameFragment::class.java), activity.supportFragmentManager.fragments.drop(1).map { it.javaClass })

        val second = showResult(ScoreState(group, 10.31, 3.0, 5.2, -1.0))
        val rows = second.requireView().findViewById<RecyclerView>(R.id.rv_scores)
        // There is one row per stored round of the group, and both rounds are now stored.
        assertEquals(2, rows.adapter!!.itemCount)
        // CEILING to one decimal: 20.61 shows as 20.7.
        assertEquals(listOf("20.7", "1", "9.3", "0"), listOf(R.id.tv_first_player_score, R.id.tv_second_player_score, R.id.tv_third_player_score, R.id.tv_fourth_player_score).map { text(second, it) })
        // Gold, silver and bronze to the three best; the lowest total gets none.
        val medals = listOf(R.id.iv_first_player, R.id.iv_third_player, R.id.iv_second_player, R.id.iv_fourth_player)
            .map { second.requireView().findViewById<View>(it) }
        // The ids are listed by total, highest first: first player 20.7, third 9.3, second 1,
        // fourth 0 (its 1.0 and -1.0 cancel out).
        assertEquals(listOf(R.drawable.ic_gold_medal, R.drawable.ic_silver_medal, R.drawable.ic_bronze_medal),
            medals.take(3).map { shadowOf((it as android.widget.ImageView).drawable).createdFromResId })
        assertEquals(View.INVISIBLE, medals[3].visibility)
        // 20.7 is past the target of 20, so the game ends and the next group begins.
        assertEquals(group + 1, GameSettings.currentGameGroupId)

        // The next button clears the back stack and opens a new game.
        second.requireView().findViewById<View>(R.id.iv_next).performClick()
        TestHost.idle()
        val fragments = activity.supportFragmentManager.fragments
        assertEquals(1, fragments.count { it is MinusGameFragment })
        assertEquals(0, fragments.count { it is GameResultFragment })
    }

    @Test
    fun theScoreButtonShowsTheTotalsAndStoresNothing() {
        activity = TestHost.startMainActivity()
        val group = GameSettings.currentGameGroupId
        // Stores a round directly, as a finished round would be stored.
        TestHost.offMain { GameDatabase.getDatabase(activity).gameDao().insert(ScoreState(group, 2.0, 3.0, -4.0, 5.1)) }
        // A ScoreState with only a group is the score button's request: it shows the totals and
        // adds no round.
        val dialog = showResult(ScoreState(group))
        assertEquals("2", text(dialog, R.id.tv_first_player_score))
        assertEquals(1, TestHost.offMain { GameDatabase.getDatabase(activity).gameDao().getScoresByGroup(group) }.size)
        val next = dialog.requireView().findViewById<android.widget.ImageView>(R.id.iv_next)
        assertEquals(R.drawable.ic_cancel, shadowOf(next.drawable).createdFromResId)
        next.performClick()
        TestHost.idle()
        // Cancel only closes the dialog, and no new game is opened.
        assertNull(activity.supportFragmentManager.fragments.firstOrNull { it is MinusGameFragment || it is GameResultFragment })
    }

    @Test
    fun aResultClosedBeforeItsRoundsAreReadStillStoresTheRoundAndBeginsTheNextGroup() {
        activity = TestHost.startMainActivity()
        GameSettings.setGameTargetScore(20)
        val group = GameSettings.currentGameGroupId
        // Closing the database means the dialog's next getDatabase call has to build it under the
        // lock.
        TestHost.closeDatabase()
        val dialog = GameResultFragment.newInstance(ScoreState(group, 25.0, 1.0, 2.0, 3.0))
        // The database is built under its companion's lock: held here, the dialog's work waits
        // until the dialog has closed.
        synchronized(GameDatabase) {
            activity.fragmentTransactionHelper!!.showDialog(dialog)
            TestHost.idle()
            dialog.dismiss()
            TestHost.idle()
        }
        // Once the lock is released, the delayed work still stores the round. With 25.0 past the
        // target of 20, it then moves to the next group.
        TestHost.runUntil { GameSettings.currentGameGroupId == group + 1 }
        assertEquals(1, TestHost.offMain { GameDatabase.getDatabase(activity).gameDao().getScoresByGroup(group) }.size)
    }

    @Test
    fun aRecycledScoreRowMarksOnlyItsOwnNegativeCells() {
        val adapter = GameScoreAdapter()
        adapter.setScores(listOf(ScoreState(1, -2.0, 1.0, -1.0, 0.0), ScoreState(1, 2.0, 1.0, 0.0, 3.0)))
        // Any parent works for inflating the row, so no activity is needed.
        val row = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        val cells = listOf(R.id.tv_row_first_score, R.id.tv_row_third_score).map { row.itemView.findViewById<View>(it) }
        // Round one has -2.0 in the first cell and -1.0 in the third, so both cells get a
        // background.
        adapter.onBindViewHolder(row, 0)
        assertNotNull(cells[0].background)
        adapter.onBindViewHolder(row, 1)
        // Rebinding the same holder to a round with no negative in these cells must clear both
        // backgrounds.
        assertEquals(listOf(null, null), cells.map { it.background })
    }
}
