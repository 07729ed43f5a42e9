package cards.minus.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import cards.minus.model.ScoreState

/**
 * Changing the ScoreState schema requires raising this version.
 */
@Database(entities = [ScoreState::class], version = 6)
abstract class GameDatabase : RoomDatabase() {

    abstract fun gameDao(): ScoreDao

    companion object {

        @Volatile
        private var instance: GameDatabase? = null

        fun getDatabase(context: Context): GameDatabase {
            // Returns the cached instance; building happens under the companion's lock, which
            // looks again for an instance that another thread built meanwhile, and stores the result.
            return instance ?: buildDatabase(context)
        }

        private fun buildDatabase(context: Context): GameDatabase {
            return synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    GameDatabase::class.java,
                    "callbreak"
                ).addMigrations()
                    .build().also { instance = it }
            }
        }

    }

}
