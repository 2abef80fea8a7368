/*
 * Saves and loads the reader settings in the user_read_settings table. insert writes a whole
 * settings entity inside a transaction through one INSERT OR REPLACE statement kept by the DAO,
 * and get reads all rows and rebuilds each entity from the cursor. Both calls suspend and run on
 * the Room database passed to the constructor, which the methods and the insertion adapter share.
 */
package it.jalbedex.app.data.repository.user.settings.read.database;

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

/**
 * Room DAO for the reader settings, kept in one row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReadSettingsDao_Impl implements ReadSettingsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReadSettingsDatabaseEntity> __insertionAdapterOfReadSettingsDatabaseEntity;

  public ReadSettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReadSettingsDatabaseEntity = new EntityInsertionAdapter<ReadSettingsDatabaseEntity>(__db) {
      @Override
      protected String createQuery() {
        // The four placeholders follow this column order, which bind below must match one for one.
        return "INSERT OR REPLACE INTO `user_read_settings` (`id`,`dark_theme`,`font_size`,`need_read_tutorial`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ReadSettingsDatabaseEntity value) {
        stmt.bindLong(1, value.getId());
        // SQLite has no boolean type, so dark_theme and need_read_tutorial are stored as 1 for
        // true and 0 for false.
        stmt.bindLong(2, value.getDarkTheme() ? 1 : 0);
        stmt.bindLong(3, value.getFontSize());
        stmt.bindLong(4, value.getNeedReadTutorial() ? 1 : 0);
      }
    };
  }

  @Override
  public Object get(final Continuation<? super List<ReadSettingsDatabaseEntity>> $completion) {
    final String _sql = "SELECT * FROM user_read_settings";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // A plain read outside a transaction, stopped through the cancellation signal when the calling
    // coroutine is cancelled.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ReadSettingsDatabaseEntity>>() {
      @Override
      public List<ReadSettingsDatabaseEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column is looked up by name, so a missing column throws instead of a wrong value
          // being read.
          final int _cursorIndexOf0 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOf1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dark_theme");
          final int _cursorIndexOf2 = CursorUtil.getColumnIndexOrThrow(_cursor, "font_size");
          final int _cursorIndexOf3 = CursorUtil.getColumnIndexOrThrow(_cursor, "need_read_tutorial");
          final List<ReadSettingsDatabaseEntity> _result = new ArrayList<ReadSettingsDatabaseEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmp0;
            _tmp0 = _cursor.getInt(_cursorIndexOf0);
            final boolean _tmp1;
            // Any nonzero value reads as true: a stored 1 or a 2 both give true, and only 0 gives
            // false.
            _tmp1 = _cursor.getInt(_cursorIndexOf1) != 0;
            final int _tmp2;
            _tmp2 = _cursor.getInt(_cursorIndexOf2);
            final boolean _tmp3;
            _tmp3 = _cursor.getInt(_cursorIndexOf3) != 0;
            _result.add(new ReadSettingsDatabaseEntity(_tmp0,_tmp1,_tmp2,_tmp3));
          }
          return _result;
        } finally {
          // The cursor is closed and the query released even when reading a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final ReadSettingsDatabaseEntity settings,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Without setTransactionSuccessful, reached only when the insert returns, endTransaction
        // rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfReadSettingsDatabaseEntity.insert(settings);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Empty because every column maps to an int or a boolean, which need no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
