/*
 * Reads and writes the settings_player table with Room, storing an id and an auto-play flag kept
 * as an integer column. insert runs a transactional INSERT OR REPLACE in a coroutine, and get
 * loads every row once, turning auto_play back into a boolean. Both methods share one
 * RoomDatabase. This class exposes no change-tracking Flow, so callers must call get again to see
 * later writes.
 */
package it.jalbedex.app.data.repository.user.settings.player.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PlayerSettingsDao_Impl implements PlayerSettingsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlayerSettingsDatabaseEntity> __insertionAdapterOfPlayerSettingsDatabaseEntity;

  public PlayerSettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayerSettingsDatabaseEntity = new EntityInsertionAdapter<PlayerSettingsDatabaseEntity>(__db) {
      @Override
      protected String createQuery() {
        // On a unique-key conflict the row is replaced, so saving under the same id again
        // overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `settings_player` (`id`,`auto_play`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt,
          PlayerSettingsDatabaseEntity value) {
        stmt.bindLong(1, value.getId());
        final int _tmp;
        // SQLite has no boolean column type, so the flag is stored as an integer; for example,
        // autoPlay true is written as 1 and false as 0.
        _tmp = value.getAutoPlay() ? 1 : 0;
        stmt.bindLong(2, _tmp);
      }
    };
  }

  @Override
  public Object insert(final PlayerSettingsDatabaseEntity settings,
      final Continuation<? super Unit> $completion) {
    // The true flag runs the callable on Room's transaction dispatcher. The inner begin/end
    // commits only when setTransactionSuccessful is reached, so a failing insert leaves the table
    // unchanged.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPlayerSettingsDatabaseEntity.insert(settings);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object get(final Continuation<? super List<PlayerSettingsDatabaseEntity>> $completion) {
    final String _sql = "SELECT * FROM settings_player";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancellation of the calling coroutine stop the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PlayerSettingsDatabaseEntity>>() {
      @Override
      public List<PlayerSettingsDatabaseEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_play");
          // The list is presized from the row count; an empty table gives an empty list rather
          // than null.
          final List<PlayerSettingsDatabaseEntity> _result = new ArrayList<PlayerSettingsDatabaseEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PlayerSettingsDatabaseEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final boolean _tmpAutoPlay;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAutoPlay);
            // Any nonzero stored value reads as true, so a stored 1 becomes true and 0 becomes
            // false.
            _tmpAutoPlay = _tmp != 0;
            _item = new PlayerSettingsDatabaseEntity(_tmpId,_tmpAutoPlay);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor and the pooled statement are released even if mapping throws; each get call
          // uses its own statement only once.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * The boolean is converted inline with 1/0, so no type converters are required.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
