/*
 * Reads, writes and clears the visitor table through Room. insert writes one entity in a
 * transaction with an INSERT OR REPLACE statement, get reads every row into entities, and delete
 * removes all rows. Each call suspends through CoroutinesRoom.execute on the database passed to
 * the constructor; insert and delete run as transactions, and get does not.
 */
package it.jalbedex.app.data.repository.visitor.database;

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
 * Room DAO for the visitor id of this device.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VisitorDao_Impl implements VisitorDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VisitorDatabaseEntity> __insertionAdapterOfVisitorDatabaseEntity;

  public VisitorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVisitorDatabaseEntity = new EntityInsertionAdapter<VisitorDatabaseEntity>(__db) {
      @Override
      protected String createQuery() {
        // id is the primary key of the visitor entity, so inserting an id already stored replaces
        // that row instead of failing.
        return "INSERT OR REPLACE INTO `visitor` (`id`) VALUES (?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, VisitorDatabaseEntity value) {
        // A null id is bound as SQL NULL, since bindString takes no null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public Object get(final Continuation<? super List<VisitorDatabaseEntity>> $completion) {
    final String _sql = "SELECT * FROM visitor";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false keeps the read outside a transaction; the cancellation signal stops the query if the
    // coroutine is cancelled.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VisitorDatabaseEntity>>() {
      @Override
      public List<VisitorDatabaseEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOf0 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // An empty table gives an empty list, never null.
          final List<VisitorDatabaseEntity> _result = new ArrayList<VisitorDatabaseEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmp0;
            // A NULL column gives a null id instead of calling getString on it.
            if (_cursor.isNull(_cursorIndexOf0)) {
              _tmp0 = null;
            } else {
              _tmp0 = _cursor.getString(_cursorIndexOf0);
            }
            _result.add(new VisitorDatabaseEntity(_tmp0));
          }
          return _result;
        } finally {
          // Closes the cursor and releases the query back to Room's pool even when a row fails to
          // read.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final VisitorDatabaseEntity visitor,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // A failing insert skips setTransactionSuccessful, so endTransaction rolls it back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfVisitorDatabaseEntity.insert(visitor);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final Continuation<? super Unit> $completion) {
    // Removes every row, so a later get returns an empty list until insert runs again.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final String _sql = "DELETE FROM visitor";
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // The transaction is ended before the statement is closed, on success and on failure
          // alike.
          __db.endTransaction();
          _stmt.close();
        }
      }
    }, $completion);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
