/*
 * Room-backed access to the short table, which holds an id, fav and read integer lists and a
 * concepts string per row. Inserts use an insertion adapter and deletes use a reusable prepared
 * statement, both built once in the constructor against the database passed in; getShort builds a
 * one-off query each call. Every operation is a suspending call run through
 * CoroutinesRoom.execute, with the two writes wrapped in explicit transactions. The list columns
 * round-trip through one ListIntTypeConverter, as text via fromList on write and back via
 * fromString on read.
 */
package it.jalbedex.app.data.repository.shorts.database;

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

import it.jalbedex.app.data.datasource.database.converter.ListIntTypeConverter;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ShortDao_Impl implements ShortDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<ShortDatabaseEntity> insertionAdapterOfShortDatabaseEntity;

  /**
   * Shared by the insert binder and getShort, so written text and parsed lists follow one format.
   */
  private final ListIntTypeConverter listIntTypeConverter = new ListIntTypeConverter();

  private final SharedSQLiteStatement preparedStmtOfDeleteShort;

  public ShortDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfShortDatabaseEntity = new EntityInsertionAdapter<ShortDatabaseEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means a row that breaks a uniqueness constraint replaces the old row instead
        // of failing the insert.
        return "INSERT OR REPLACE INTO `short` (`id`,`fav`,`read`,`concepts`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ShortDatabaseEntity entity) {
        // Indexes are 1-based and follow the column order in createQuery: 1 id, 2 fav, 3 read, 4
        // concepts.
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getId());
        }
        // When the converter yields null the column gets SQL NULL rather than text.
        final String _tmp = listIntTypeConverter.fromList(entity.getFav());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = listIntTypeConverter.fromList(entity.getRead());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        if (entity.getConcepts() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getConcepts());
        }
      }
    };
    // One compiled DELETE is shared across calls; each acquire must be matched by release so later
    // calls can reuse it.
    this.preparedStmtOfDeleteShort = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM short WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertShort(final ShortDatabaseEntity shortBook,
      final Continuation<? super Unit> continuation) {
    // true tells Room the callable runs a transaction, so it is dispatched to Room's transaction
    // context.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          insertionAdapterOfShortDatabaseEntity.insert(shortBook);
          // If insert throws, this is skipped and endTransaction rolls back, leaving the table
          // unchanged.
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteShort(final String shortId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = preparedStmtOfDeleteShort.acquire();
        int _argIndex = 1;
        // A null id binds SQL NULL; since id = NULL never matches in SQL, such a call deletes
        // nothing.
        if (shortId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, shortId);
        }
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          // Runs even when the delete fails, returning the statement for the next deleteShort.
          preparedStmtOfDeleteShort.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getShort(final String shortId,
      final Continuation<? super ShortDatabaseEntity> continuation) {
    final String _sql = "SELECT * FROM short WHERE id = ?";
    // Pooled query sized for one argument; it is returned to the pool in the finally after the
    // cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (shortId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shortId);
    }
    // Lets cancelling the calling coroutine abort the query in progress.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<ShortDatabaseEntity>() {
      @Override
      public ShortDatabaseEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Looked up by name, so a missing column throws rather than reading the wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFav = CursorUtil.getColumnIndexOrThrow(_cursor, "fav");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
          final int _cursorIndexOfConcepts = CursorUtil.getColumnIndexOrThrow(_cursor, "concepts");
          final ShortDatabaseEntity _result;
          // Only the first row is mapped; no matching row gives null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final List<Integer> _tmpFav;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFav)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFav);
            }
            // A NULL column reaches the converter as null, so the resulting list is whatever
            // fromString returns for null.
            _tmpFav = listIntTypeConverter.fromString(_tmp);
            final List<Integer> _tmpRead;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRead)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRead);
            }
            _tmpRead = listIntTypeConverter.fromString(_tmp_1);
            final String _tmpConcepts;
            if (_cursor.isNull(_cursorIndexOfConcepts)) {
              _tmpConcepts = null;
            } else {
              _tmpConcepts = _cursor.getString(_cursorIndexOfConcepts);
            }
            _result = new ShortDatabaseEntity(_tmpId,_tmpFav,_tmpRead,_tmpConcepts);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Both run even if mapping throws, freeing the cursor and returning the query to the
          // pool.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Empty, so callers supply no converter; ListIntTypeConverter is created in a field instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
