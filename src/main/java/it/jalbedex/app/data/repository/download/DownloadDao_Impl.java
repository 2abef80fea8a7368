/*
 * Stores, looks up and deletes download rows keyed by an id string. Inserts go through one
 * EntityInsertionAdapter built in the constructor, whose INSERT OR REPLACE makes a conflicting
 * insert overwrite the old row instead of failing. Reads return either all rows or the first row
 * matching an id, each mapped to a DownloadDatabaseEntity. Writes run in a transaction that
 * commits only if the statement finishes. Each method is the Java form of a suspend function, with
 * CoroutinesRoom.execute running the work and resuming the Continuation.
 */
package it.jalbedex.app.data.repository.download;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import it.jalbedex.app.data.datasource.database.content.download.DownloadDatabaseEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the downloads table, one row per downloaded media id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadDao_Impl implements DownloadDao {
  private final RoomDatabase __db;

  // Built once and reused for every insert; it compiles the INSERT text from createQuery and fills
  // it through bind.
  private final EntityInsertionAdapter<DownloadDatabaseEntity> __insertionAdapterOfDownloadDatabaseEntity;

  public DownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadDatabaseEntity = new EntityInsertionAdapter<DownloadDatabaseEntity>(__db) {
      @Override
      protected String createQuery() {
        // On a uniqueness conflict the existing row is replaced, so adding the same download twice
        // does not throw.
        return "INSERT OR REPLACE INTO `downloads` (`id`) VALUES (?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DownloadDatabaseEntity value) {
        // Position 1 matches the single ? in createQuery; a null id is bound as SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public Object getDownloads(final Continuation<? super List<DownloadDatabaseEntity>> $completion) {
    // Reads every row; an empty table yields an empty list, never null.
    final String _sql = "SELECT * from downloads";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DownloadDatabaseEntity>>() {
      @Override
      public List<DownloadDatabaseEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Throws if the id column is absent, so a schema mismatch surfaces at once.
          final int _cursorIndexOf0 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<DownloadDatabaseEntity> _result = new ArrayList<DownloadDatabaseEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmp0;
            if (_cursor.isNull(_cursorIndexOf0)) {
              _tmp0 = null;
            } else {
              _tmp0 = _cursor.getString(_cursorIndexOf0);
            }
            _result.add(new DownloadDatabaseEntity(_tmp0));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteDownload(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // A null id binds NULL, and id = NULL is never true in SQL, so nothing is deleted. An id
        // with no row also deletes nothing, without error.
        final String _sql = "DELETE from downloads where id = ?";
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        _argIndex ++;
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

  @Override
  public Object getDownload(final String id, final Continuation<? super DownloadDatabaseEntity> $completion) {
    // The argument is bound here, on the calling thread, before the Callable is scheduled; the
    // pooled query holds the value until release.
    final String _sql = "Select * from downloads where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex ++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DownloadDatabaseEntity>() {
      @Override
      public DownloadDatabaseEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOf0 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final DownloadDatabaseEntity _result;
          // Only the first matching row is read; with no match the result is null.
          if (_cursor.moveToFirst()) {
            final String _tmp0;
            if (_cursor.isNull(_cursorIndexOf0)) {
              _tmp0 = null;
            } else {
              _tmp0 = _cursor.getString(_cursorIndexOf0);
            }
            _result = new DownloadDatabaseEntity(_tmp0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query goes back to the pool, on success or on
          // exception.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertDownloadDatabaseEntity(final DownloadDatabaseEntity downloaded,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The insert runs in its own transaction, so a failure from the adapter rolls back instead
        // of committing.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDownloadDatabaseEntity.insert(downloaded);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The list is empty since the only column handled here is a String id, so Room needs no
  // TypeConverter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
