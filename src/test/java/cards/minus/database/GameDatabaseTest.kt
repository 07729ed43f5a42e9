/*
 * Stores rounds through the DAO and reads them back by group. It then checks that a fresh Room
 * instance on the same file still returns them.
 */
package cards.minus.database

import androidx.room.Room
import cards.minus.TestHost
import cards.minus.model.ScoreState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GameDatabaseTest {

    @Test
    fun roundsAreStoredPerGroupAndKeptWhenTheDatabaseIsReopened() = TestHost.offMain {
        // Drops any instance an earlier test left, so getDatabase builds one on this application.
        TestHost.closeDatabase()
        val context = RuntimeEnvironment.getApplication()
        val dao = GameDatabase.getDatabase(context).gameDao()
        // The first argument is the group that getScoresByGroup selects on; it is read back as
        // level.
        dao.insert(ScoreState(7, 3.2, -2.0, 1.0, 4.1))
        dao.insert(ScoreState(7, 1.0, 2.0, -3.0, 0.5))
        dao.insert(ScoreState(8, 5.0, 0.0, 0.0, 0.0))

        val group = dao.getScoresByGroup(7)
        // Rows come back in the order they were inserted.
        assertEquals(listOf(7, 7), group.map { it.level })
        assertEquals(listOf(3.2, 1.0), group.map { it.points })
        assertEquals(listOf(-2.0, 2.0), group.map { it.bonus })
        assertEquals(listOf(1.0, -3.0), group.map { it.penalty })
        assertEquals(listOf(4.1, 0.5), group.map { it.weight })
        assertEquals(listOf(5.0), dao.getScoresByGroup(8).map { it.points })
        // A group with no rows gives an empty list.
        assertEquals(0, dao.getScoresByGroup(9).size)

        // A new Room instance on the same file checks its schema and identity hash on open.
        TestHost.closeDatabase()
        // The name must be the file GameDatabase uses. A different name would open an empty
        // database, and the next check would fail.
        val reopened = Room.databaseBuilder(context, GameDatabase::class.java, "callbreak").build()
        assertEquals(listOf(3.2, 1.0), reopened.gameDao().getScoresByGroup(7).map { it.points })
        reopened.close()
    }
}
