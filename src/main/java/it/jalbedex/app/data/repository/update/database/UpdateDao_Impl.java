/*
 * Keeps the last-update-request row for Room: insert writes one entity and get reads every row
 * back. Both calls suspend through CoroutinesRoom.execute on the database given to the
 * constructor. The database and the insertion adapter built here are shared by both methods for
 * the life of the DAO.
 */
package it.jalbedex.app.data.repository.update.database;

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
 * Room DAO for the app version last asked about an update.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdateDao_Impl implements UpdateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LastUpdateRequestDatabaseEntity> __insertionAdapterOfLastUpdateRequestDatabaseEntity;

  public UpdateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter is built once and reused by every insert; it compiles the statement from
    // createQuery and fills it through bind.
    this.__insertionAdapterOfLastUpdateRequestDatabaseEntity = new EntityInsertionAdapter<LastUpdateRequestDatabaseEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes a write that clashes with an existing key overwrite that row instead of
        // failing.
        return "INSERT OR REPLACE INTO `update_last_request` (`id`,`version`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, LastUpdateRequestDatabaseEntity value) {
        // Placeholders are numbered from 1 in the order of the column list, so id binds to 1 and
        // version to 2.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getVersion());
      }
    };
  }

  @Override
  public Object get(final Continuation<? super List<LastUpdateRequestDatabaseEntity>> $completion) {
    final String _sql = "SELECT * FROM update_last_request";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs outside a transaction; the cancellation signal lets a cancelled
    // coroutine stop the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LastUpdateRequestDatabaseEntity>>() {
      @Override
      public List<LastUpdateRequestDatabaseEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, and a missing column throws rather than reading the wrong
          // one.
          final int _cursorIndexOf0 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOf1 = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          // An empty table gives an empty list, never null.
          final List<LastUpdateRequestDatabaseEntity> _result = new ArrayList<LastUpdateRequestDatabaseEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmp0;
            _tmp0 = _cursor.getInt(_cursorIndexOf0);
            final int _tmp1;
            _tmp1 = _cursor.getInt(_cursorIndexOf1);
            _result.add(new LastUpdateRequestDatabaseEntity(_tmp0,_tmp1));
          }
          return _result;
        } finally {
          // Runs whether the read succeeds or fails, closing the cursor and handing the query back
          // to Room's pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final LastUpdateRequestDatabaseEntity lastUpdateRequest,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfLastUpdateRequestDatabaseEntity.insert(lastUpdateRequest);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
