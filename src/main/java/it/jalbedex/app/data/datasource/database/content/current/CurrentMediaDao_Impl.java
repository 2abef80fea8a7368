/*
 * Keeps a table of current media rows, each an id and a nullable media id, and offers suspending
 * reads and writes on it. Inserts go through one insert-or-replace adapter built in the
 * constructor. Both reads map rows by column name into CurrentMediaDatabaseEntity.
 * getCurrentMediasUpdates returns a Flow that reruns the select whenever current_media changes,
 * while getCurrentMedias reads once. deleteCurrentMedias empties the table.
 */
package it.jalbedex.app.data.datasource.database.content.current;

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

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the current media table, which holds the media last played.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CurrentMediaDao_Impl implements CurrentMediaDao {
  private final RoomDatabase __db;

  // Created once in the constructor and reused by every insertCurrentMedia call.
  private final EntityInsertionAdapter<CurrentMediaDatabaseEntity> __insertionAdapterOfCurrentMediaDatabaseEntity;

  public CurrentMediaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCurrentMediaDatabaseEntity = new EntityInsertionAdapter<CurrentMediaDatabaseEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes an insert that clashes with an existing key overwrite that row instead
        // of failing.
        return "INSERT OR REPLACE INTO `current_media` (`id`,`media_id`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CurrentMediaDatabaseEntity value) {
        // Binding indexes 1 and 2 follow the column order id, media_id in the INSERT text; a null
        // media id is stored as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getMediaId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMediaId());
        }
      }
    };
  }

  @Override
  public Flow<List<CurrentMediaDatabaseEntity>> getCurrentMediasUpdates() {
    final String _sql = "select * from current_media";
    // Zero arguments, because the select has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs the query again each time one of its tables changes and emits the whole result.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"current_media"}, new Callable<List<CurrentMediaDatabaseEntity>>() {
      @Override
      public List<CurrentMediaDatabaseEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name on each run and throw if a column is absent, so a
          // renamed column fails here instead of reading the wrong data.
          final int _cursorIndexOf0 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOf1 = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
          // The list is sized from the cursor's row count; an empty table yields an empty list,
          // not null.
          final List<CurrentMediaDatabaseEntity> _result = new ArrayList<CurrentMediaDatabaseEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmp0;
            _tmp0 = _cursor.getInt(_cursorIndexOf0);
            final String _tmp1;
            if (_cursor.isNull(_cursorIndexOf1)) {
              _tmp1 = null;
            } else {
              _tmp1 = _cursor.getString(_cursorIndexOf1);
            }
            _result.add(new CurrentMediaDatabaseEntity(_tmp0,_tmp1));
          }
          return _result;
        } finally {
          _cursor.close();

        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getCurrentMedias(final Continuation<? super List<CurrentMediaDatabaseEntity>> $completion) {
    final String _sql = "select * from current_media";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CurrentMediaDatabaseEntity>>() {
      @Override
      public List<CurrentMediaDatabaseEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOf0 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOf1 = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
          final List<CurrentMediaDatabaseEntity> _result = new ArrayList<CurrentMediaDatabaseEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmp0;
            _tmp0 = _cursor.getInt(_cursorIndexOf0);
            final String _tmp1;
            if (_cursor.isNull(_cursorIndexOf1)) {
              _tmp1 = null;
            } else {
              _tmp1 = _cursor.getString(_cursorIndexOf1);
            }
            _result.add(new CurrentMediaDatabaseEntity(_tmp0,_tmp1));
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after the single run, since this statement serves only one read.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertCurrentMedia(final CurrentMediaDatabaseEntity current,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // endTransaction in finally rolls back the insert if it throws before
        // setTransactionSuccessful.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCurrentMediaDatabaseEntity.insert(current);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteCurrentMedias(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // No WHERE clause, so every row is removed.
        final String _sql = "DELETE FROM current_media";
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Reports that these queries need no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
