/*
 * Room data access for the pop_up table, whose rows hold a pop-up id, a date and a version. Insert
 * and delete run as suspending writes inside a transaction through CoroutinesRoom.execute. The
 * lookup by id runs as a cancellable read that maps the first cursor row to a PopUpDatabaseEntity.
 * All three share the RoomDatabase handle and one ZoneDateTimeConverter, which turns the date to
 * and from a string column.
 */
package it.jalbedex.app.data.repository.popup.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import it.jalbedex.app.data.datasource.database.converter.ZoneDateTimeConverter;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.threeten.bp.ZonedDateTime;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PopUpDao_Impl implements PopUpDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PopUpDatabaseEntity> __insertionAdapterOfPopUpDatabaseEntity;

  private final ZoneDateTimeConverter __zoneDateTimeConverter = new ZoneDateTimeConverter();

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public PopUpDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPopUpDatabaseEntity = new EntityInsertionAdapter<PopUpDatabaseEntity>(__db) {
      @Override
      protected String createQuery() {
        // With OR REPLACE, a row that clashes with a unique or primary key replaces the existing
        // row instead of raising a conflict error.
        return "INSERT OR REPLACE INTO `pop_up` (`pop_up_id`,`date`,`version`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PopUpDatabaseEntity value) {
        if (value.getPopUpId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPopUpId());
        }
        final String _tmp;
        // The date is stored as the converter's string, and a null result is bound as SQL NULL.
        _tmp = __zoneDateTimeConverter.zonedDateTimeToTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getVersion());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pop_up WHERE pop_up_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final PopUpDatabaseEntity[] popUp,
      final Continuation<? super Unit> continuation) {
    // The true flag marks this as a write. The whole array is inserted between beginTransaction
    // and endTransaction, so a failure partway skips setTransactionSuccessful and rolls back every
    // row in the batch.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPopUpDatabaseEntity.insert(popUp);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final String popUpId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired per call and released in the outer finally even if the
        // delete throws, so later deletes can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // A null id binds NULL, and because NULL = NULL is never true in SQL, that delete removes
        // no rows.
        if (popUpId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, popUpId);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getById(final String popUpId,
      final Continuation<? super PopUpDatabaseEntity> continuation) {
    final String _sql = "SELECT * FROM pop_up WHERE pop_up_id = ?";
    // The query is acquired with one argument slot and released in the inner finally, after the
    // cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (popUpId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, popUpId);
    }
    // The cancellation signal lets the read stop if the calling coroutine is cancelled. The false
    // flag marks the query as not needing a transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PopUpDatabaseEntity>() {
      @Override
      public PopUpDatabaseEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name once per query, and a missing column throws
          // instead of reading the wrong data.
          final int _cursorIndexOfPopUpId = CursorUtil.getColumnIndexOrThrow(_cursor, "pop_up_id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final PopUpDatabaseEntity _result;
          // Only the first row is read, and if no row matches the id, the coroutine resumes with
          // null.
          if(_cursor.moveToFirst()) {
            final String _tmpPopUpId;
            if (_cursor.isNull(_cursorIndexOfPopUpId)) {
              _tmpPopUpId = null;
            } else {
              _tmpPopUpId = _cursor.getString(_cursorIndexOfPopUpId);
            }
            final ZonedDateTime _tmpDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDate);
            }
            // The converter also receives null when the date column is NULL, so its null handling
            // decides the entity's date.
            _tmpDate = __zoneDateTimeConverter.fromTimestamp(_tmp);
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            _result = new PopUpDatabaseEntity(_tmpPopUpId,_tmpDate,_tmpVersion);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
