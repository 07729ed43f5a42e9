/*
 * Implements ScoreDao over a RoomDatabase. An insert goes through a prepared insert-or-replace
 * adapter inside its own transaction. A group query binds the id to a pooled statement, reads the
 * rows through a cursor into ScoreState objects, and frees both resources afterwards.
 */
package cards.minus.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cards.minus.model.ScoreState;
import cards.minus.model.Player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ScoreDao_Impl implements ScoreDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<ScoreState> scoreInsertionAdapter;

  private final EntityInsertionAdapter<Player> playerInsertionAdapter;

  public ScoreDao_Impl(RoomDatabase db) {
    this.db = db;
    // The adapter compiles the statement once and reuses it; bind fills placeholders 1 to 6 in the
    // column order of createQuery.
    this.scoreInsertionAdapter = new EntityInsertionAdapter<ScoreState>(db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns the next autoincrement key, while a
        // nonzero id replaces the row with that id. For example, flags 0 inserts a new row and
        // flags 7 overwrites row 7.
        return "INSERT OR REPLACE INTO `score` (`gameGroupId`,`firstPlayerScore`,`secondPlayerScore`,`thirdPlayerScore`,`fourthPlayerScore`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScoreState value) {
        // Binding is positional: level goes to gameGroupId, points, bonus, penalty and weight go
        // to the four score columns, and flags goes to id.
        stmt.bindLong(1, value.getLevel());
        stmt.bindDouble(2, value.getPoints());
        stmt.bindDouble(3, value.getBonus());
        stmt.bindDouble(4, value.getPenalty());
        stmt.bindDouble(5, value.getWeight());
        stmt.bindLong(6, value.getFlags());
      }
    };
    this.playerInsertionAdapter = new EntityInsertionAdapter<Player>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `player` (`id`,`firstName`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Player value) {
        stmt.bindLong(1, value.getId());
        // A null name is bound as SQL NULL instead of being passed to bindString.
        if (value.getFirstName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirstName());
        }
      }
    };
  }

  @Override
  public void insert(ScoreState score) {
    // Rejects use inside a suspending transaction; the insert then runs in its own transaction,
    // which commits only if no exception escapes.
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      this.scoreInsertionAdapter.insert(score);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public List<ScoreState> getScoresByGroup(int groupId) {
    final String _sql = "SELECT * FROM score where gameGroupId = ?";
    // acquire takes a statement sized for one argument from a shared pool; the release in the
    // finally block returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    this.db.assertNotSuspendingTransaction();
    // Plain query with no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
    try {
      // Columns are looked up by name, so the SELECT * column order does not matter; a missing
      // column throws.
      final int _cursorIndexOfGameGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameGroupId");
      final int _cursorIndexOfFirstPlayerScore = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPlayerScore");
      final int _cursorIndexOfSecondPlayerScore = CursorUtil.getColumnIndexOrThrow(_cursor, "secondPlayerScore");
      final int _cursorIndexOfThirdPlayerScore = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdPlayerScore");
      final int _cursorIndexOfFourthPlayerScore = CursorUtil.getColumnIndexOrThrow(_cursor, "fourthPlayerScore");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Presized from the row count; a group with no rows yields an empty list, not null.
      final List<ScoreState> _result = new ArrayList<ScoreState>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScoreState _item;
        final int _tmpGameGroupId;
        _tmpGameGroupId = _cursor.getInt(_cursorIndexOfGameGroupId);
        final double _tmpFirstPlayerScore;
        _tmpFirstPlayerScore = _cursor.getDouble(_cursorIndexOfFirstPlayerScore);
        final double _tmpSecondPlayerScore;
        _tmpSecondPlayerScore = _cursor.getDouble(_cursorIndexOfSecondPlayerScore);
        final double _tmpThirdPlayerScore;
        _tmpThirdPlayerScore = _cursor.getDouble(_cursorIndexOfThirdPlayerScore);
        final double _tmpFourthPlayerScore;
        _tmpFourthPlayerScore = _cursor.getDouble(_cursorIndexOfFourthPlayerScore);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // Constructor arguments follow the table order: group id, the four scores, then id.
        _item = new ScoreState(_tmpGameGroupId,_tmpFirstPlayerScore,_tmpSecondPlayerScore,_tmpThirdPlayerScore,_tmpFourthPlayerScore,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Always empty: this DAO needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
