/*
 * Room-style database implementation for a two-table schema: score rows keyed by an autoincrement
 * id, and player rows keyed by id. createOpenHelper wires a delegate that creates, drops,
 * validates and opens the tables, and forwards each lifecycle event to any registered callbacks.
 * The invalidation tracker watches both tables, clearAllTables deletes their rows, and gameDao
 * lazily builds one shared ScoreDao_Impl bound to this database. The schema is version 1, and the
 * identity hash stored in the master table must equal the one given to the helper.
 */
package cards.minus.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GameDatabase_Impl extends GameDatabase {
  /**
   * Written once under the lock in gameDao; volatile so the unlocked first read sees a fully
   * published instance.
   */
  private volatile ScoreDao _scoreDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate for schema version 1; the open helper calls its hooks when the file is created,
    // opened, migrated or validated.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Column order here matches the insert statement in ScoreDao_Impl; id autoincrements, so a
        // null id gets a fresh key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `score` (`gameGroupId` INTEGER NOT NULL, `firstPlayerScore` REAL NOT NULL, `secondPlayerScore` REAL NOT NULL, `thirdPlayerScore` REAL NOT NULL, `fourthPlayerScore` REAL NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `player` (`id` INTEGER NOT NULL, `firstName` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Room's bookkeeping table holds one row whose hash is compared with the identity hash
        // passed below on each open; a mismatch means the schema differs.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '60481f94d3ebab9b641aa1b7e83fac25')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the two app tables are dropped, and registered callbacks are then told a
        // destructive migration happened.
        db.execSQL("DROP TABLE IF EXISTS `score`");
        db.execSQL("DROP TABLE IF EXISTS `player`");
        if (GameDatabase_Impl.this.mCallbacks != null) {
          int _size = GameDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            GameDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
        if (GameDatabase_Impl.this.mCallbacks != null) {
          int _size = GameDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            GameDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The handle is stored before the tracker is initialized and the callbacks run, so both
        // can use it.
        GameDatabase_Impl.this.mDatabase = db;
        GameDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (GameDatabase_Impl.this.mCallbacks != null) {
          int _size = GameDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            GameDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // Removes full-text search sync triggers after a migration; no FTS table is declared here.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Builds the expected shape of each table and compares it with what is on disk; the first
        // mismatch returns a failure whose message shows both.
        final HashMap<String, TableInfo.Column> _columnsScore = new HashMap<String, TableInfo.Column>(6);
        _columnsScore.put("gameGroupId", new TableInfo.Column("gameGroupId", "INTEGER", true, 0, null, 1));
        _columnsScore.put("firstPlayerScore", new TableInfo.Column("firstPlayerScore", "REAL", true, 0, null, 1));
        _columnsScore.put("secondPlayerScore", new TableInfo.Column("secondPlayerScore", "REAL", true, 0, null, 1));
        _columnsScore.put("thirdPlayerScore", new TableInfo.Column("thirdPlayerScore", "REAL", true, 0, null, 1));
        _columnsScore.put("fourthPlayerScore", new TableInfo.Column("fourthPlayerScore", "REAL", true, 0, null, 1));
        // Primary-key position 1 marks id as the only key column; every other column has position
        // 0.
        _columnsScore.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScore = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScore = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScore = new TableInfo("score", _columnsScore, _foreignKeysScore, _indicesScore);
        final TableInfo _existingScore = TableInfo.read(db, "score");
        if (! _infoScore.equals(_existingScore)) {
          return new RoomOpenHelper.ValidationResult(false, "score(cards.minus.model.ScoreState).\n"
                  + " Expected:\n" + _infoScore + "\n"
                  + " Found:\n" + _existingScore);
        }
        final HashMap<String, TableInfo.Column> _columnsPlayer = new HashMap<String, TableInfo.Column>(2);
        _columnsPlayer.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPlayer.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayer = new TableInfo("player", _columnsPlayer, _foreignKeysPlayer, _indicesPlayer);
        final TableInfo _existingPlayer = TableInfo.read(db, "player");
        if (! _infoPlayer.equals(_existingPlayer)) {
          return new RoomOpenHelper.ValidationResult(false, "player(cards.minus.model.Player).\n"
                  + " Expected:\n" + _infoPlayer + "\n"
                  + " Found:\n" + _existingPlayer);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "60481f94d3ebab9b641aa1b7e83fac25", "5cdfbed5a34e00e06f3ffe7c9413ac41");
    // The configured factory builds the helper with the configured database name and the callback
    // above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or views exist, so both maps stay empty and only the two named tables
    // are observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "score","player");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // ScoreDao declares no type converters, so its entry maps to an empty list.
    _typeConvertersMap.put(ScoreDao.class, ScoreDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Empties both tables in one transaction.
   */
  @Override
  public void clearAllTables() {
    // Fails if called on the main thread, since the deletes run synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `score`");
      _db.execSQL("DELETE FROM `player`");
      // Without marking success, endTransaction would roll back both deletes.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public ScoreDao gameDao() {
    // Double-checked locking: a fast path without the lock, then a second null check under it so
    // only one DAO is created.
    if (_scoreDao != null) {
      return _scoreDao;
    } else {
      synchronized(this) {
        if(_scoreDao == null) {
          _scoreDao = new ScoreDao_Impl(this);
        }
        return _scoreDao;
      }
    }
  }
}
