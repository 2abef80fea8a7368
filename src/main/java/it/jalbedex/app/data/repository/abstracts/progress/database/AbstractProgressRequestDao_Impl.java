/*
 * Stores pending read-progress and audio-progress requests in two SQLite tables through Room, one
 * table per kind, with matching insert, delete-all and select-all methods for each. All of them
 * share the single `RoomDatabase` handed to the constructor, plus two insertion adapters and two
 * delete statements that are built once there and reused on every call. Each public method takes a
 * Kotlin `Continuation` and hands its work to `CoroutinesRoom.execute`, so callers suspend until
 * it finishes. Writes run inside an explicit transaction, so a failure part way through leaves the
 * table unchanged. Reads run outside a transaction and return every row as a fresh list.
 */
package it.jalbedex.app.data.repository.abstracts.progress.database;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every DAO method returns `Object` because it takes a `Continuation`: the real result (`Unit` or
 * a list) is delivered to the suspended caller.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AbstractProgressRequestDao_Impl implements AbstractProgressRequestDao {
  // Every adapter, shared statement and query in this class runs against this database, so they
  // all share its connection and transaction state.
  private final RoomDatabase __db;

  // Binds `abstract_id`, `chapter` and `event_time` in that order into the insert for the read
  // table.
  private final EntityInsertionAdapter<UpdateReadProgressRequestDatabaseEntity> __insertionAdapterOfUpdateReadProgressRequestDatabaseEntity;

  private final EntityInsertionAdapter<UpdateAudioProgressRequestDatabaseEntity> __insertionAdapterOfUpdateAudioProgressRequestDatabaseEntity;

  // Compiled once and reused: each `acquire` must be matched by a `release`, or later callers
  // cannot get the statement back.
  private final SharedSQLiteStatement __preparedStmtOfDeleteUpdateReadProgressRequests;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUpdateAudioProgressRequests;

  public AbstractProgressRequestDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUpdateReadProgressRequestDatabaseEntity = new EntityInsertionAdapter<UpdateReadProgressRequestDatabaseEntity>(__db) {
      @Override
      protected String createQuery() {
        // With OR REPLACE, an insert that clashes on a unique key in the table overwrites the
        // existing row instead of failing. The three placeholders map to bind indices 1–3 below.
        return "INSERT OR REPLACE INTO `progress_requests_read` (`abstract_id`,`chapter`,`event_time`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final UpdateReadProgressRequestDatabaseEntity value) {
        // A null id is bound as SQL NULL with `bindNull` instead of being passed to `bindString`.
        if (value.getAbstractId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAbstractId());
        }
        // The chapter is a primitive, so it has no null case and is always bound as an integer.
        stmt.bindLong(2, value.getChapter());
        // The event time is treated like the id: null becomes SQL NULL, and any other value is
        // stored as the given string.
        if (value.getEventTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEventTime());
        }
      }
    };
    this.__insertionAdapterOfUpdateAudioProgressRequestDatabaseEntity = new EntityInsertionAdapter<UpdateAudioProgressRequestDatabaseEntity>(__db) {
      @Override
      protected String createQuery() {
        // Same OR REPLACE behaviour as the read table, but the second column is `seconds` instead
        // of `chapter`.
        return "INSERT OR REPLACE INTO `progress_requests_audio` (`abstract_id`,`seconds`,`event_time`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final UpdateAudioProgressRequestDatabaseEntity value) {
        if (value.getAbstractId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAbstractId());
        }
        // Seconds is also a primitive and is always bound as an integer.
        stmt.bindLong(2, value.getSeconds());
        if (value.getEventTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEventTime());
        }
      }
    };
    // The statement has no WHERE clause, so running it empties the whole read table.
    this.__preparedStmtOfDeleteUpdateReadProgressRequests = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM progress_requests_read";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUpdateAudioProgressRequests = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM progress_requests_audio";
        return _query;
      }
    };
  }

  // Inserts or replaces one read-progress row and resumes the caller with `Unit` once the insert
  // has finished.
  @Override
  public Object insertUpdateReadProgressRequest(
      final UpdateReadProgressRequestDatabaseEntity updateProgressRequestDatabaseEntity,
      final Continuation<? super Unit> continuation) {
    // The `true` flag tells Room the callable runs in a transaction, so Room schedules it on its
    // transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        // If `insert` throws, `setTransactionSuccessful` is skipped, so `endTransaction` in the
        // finally block rolls the insert back and the exception reaches the caller.
        try {
          __insertionAdapterOfUpdateReadProgressRequestDatabaseEntity.insert(updateProgressRequestDatabaseEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertUpdateAudioProgressRequest(
      final UpdateAudioProgressRequestDatabaseEntity updateProgressRequestDatabaseEntity,
      final Continuation<? super Unit> continuation) {
    // Mirrors the read insert: it uses the audio adapter and the same transaction pattern.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUpdateAudioProgressRequestDatabaseEntity.insert(updateProgressRequestDatabaseEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes every read-progress row. It is typically paired with the select below, so that stored
  // requests can be read and then cleared.
  @Override
  public Object deleteUpdateReadProgressRequests(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins and released in the outer
        // finally, so it goes back to the shared slot even if the delete or the commit fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUpdateReadProgressRequests.acquire();
        try {
          __db.beginTransaction();
          try {
            // The number of deleted rows that this call returns is discarded; an already empty
            // table is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteUpdateReadProgressRequests.release(_stmt);
        }
      }
    }, continuation);
  }

  // Same acquire, transaction and release order as the read delete, but against the audio table.
  @Override
  public Object deleteUpdateAudioProgressRequests(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUpdateAudioProgressRequests.acquire();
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
          __preparedStmtOfDeleteUpdateAudioProgressRequests.release(_stmt);
        }
      }
    }, continuation);
  }

  // Loads every read-progress row. It returns an empty list, not null, when the table has no rows.
  @Override
  public Object getUpdateReadProgressRequests(
      final Continuation<? super List<UpdateReadProgressRequestDatabaseEntity>> continuation) {
    final String _sql = "SELECT * FROM progress_requests_read";
    // The argument count is 0 because the SQL has no placeholders. The pooled query must be
    // released once it is finished with, which the finally below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // `false` means the query runs without a transaction. The signal is passed to `execute` so
    // that cancelling the coroutine can cancel the read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UpdateReadProgressRequestDatabaseEntity>>() {
      @Override
      public List<UpdateReadProgressRequestDatabaseEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before the loop. A missing column throws
          // here, before any row is read.
          final int _cursorIndexOfAbstractId = CursorUtil.getColumnIndexOrThrow(_cursor, "abstract_id");
          final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
          final int _cursorIndexOfEventTime = CursorUtil.getColumnIndexOrThrow(_cursor, "event_time");
          // The list is sized to the cursor's row count, so adding rows does not make it grow. For
          // example, 3 stored requests give capacity 3.
          final List<UpdateReadProgressRequestDatabaseEntity> _result = new ArrayList<UpdateReadProgressRequestDatabaseEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UpdateReadProgressRequestDatabaseEntity _item;
            final String _tmpAbstractId;
            // A SQL NULL id becomes a Java null, and any other value is read as a string.
            if (_cursor.isNull(_cursorIndexOfAbstractId)) {
              _tmpAbstractId = null;
            } else {
              _tmpAbstractId = _cursor.getString(_cursorIndexOfAbstractId);
            }
            final int _tmpChapter;
            _tmpChapter = _cursor.getInt(_cursorIndexOfChapter);
            final String _tmpEventTime;
            if (_cursor.isNull(_cursorIndexOfEventTime)) {
              _tmpEventTime = null;
            } else {
              _tmpEventTime = _cursor.getString(_cursorIndexOfEventTime);
            }
            // One entity is built for each row, in cursor order; the query sets no sort order.
            _item = new UpdateReadProgressRequestDatabaseEntity(_tmpAbstractId,_tmpChapter,_tmpEventTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query happen in finally, so both run even
          // if reading a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Audio counterpart of the read query: it maps `seconds` instead of `chapter` and otherwise
  // behaves the same.
  @Override
  public Object getUpdateAudioProgressRequests(
      final Continuation<? super List<UpdateAudioProgressRequestDatabaseEntity>> continuation) {
    final String _sql = "SELECT * FROM progress_requests_audio";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UpdateAudioProgressRequestDatabaseEntity>>() {
      @Override
      public List<UpdateAudioProgressRequestDatabaseEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAbstractId = CursorUtil.getColumnIndexOrThrow(_cursor, "abstract_id");
          final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "seconds");
          final int _cursorIndexOfEventTime = CursorUtil.getColumnIndexOrThrow(_cursor, "event_time");
          final List<UpdateAudioProgressRequestDatabaseEntity> _result = new ArrayList<UpdateAudioProgressRequestDatabaseEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UpdateAudioProgressRequestDatabaseEntity _item;
            final String _tmpAbstractId;
            if (_cursor.isNull(_cursorIndexOfAbstractId)) {
              _tmpAbstractId = null;
            } else {
              _tmpAbstractId = _cursor.getString(_cursorIndexOfAbstractId);
            }
            final int _tmpSeconds;
            // Seconds is read as a 32-bit int, so the entity holds the value within int range.
            _tmpSeconds = _cursor.getInt(_cursorIndexOfSeconds);
            final String _tmpEventTime;
            if (_cursor.isNull(_cursorIndexOfEventTime)) {
              _tmpEventTime = null;
            } else {
              _tmpEventTime = _cursor.getString(_cursorIndexOfEventTime);
            }
            _item = new UpdateAudioProgressRequestDatabaseEntity(_tmpAbstractId,_tmpSeconds,_tmpEventTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Same cleanup as the read query: the cursor is closed first, then the pooled statement
          // is returned.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // The list is empty because every column maps directly to a string or an int, so no type
  // converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
