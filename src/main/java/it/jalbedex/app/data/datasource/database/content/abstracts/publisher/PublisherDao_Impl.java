/*
 * Reads and deletes rows of the publishers_abstracts link table. Each method is a suspend call
 * that Room runs on its own executor. The single read turns every row into a
 * PublisherAbstractCrossRef built from the abstract id and the publisher id. The three deletes
 * differ only in their filter: keep the listed publisher ids, keep the listed abstract ids, or
 * remove everything. Each delete compiles its SQL, binds the ids in list order and runs in its own
 * transaction.
 */
package it.jalbedex.app.data.datasource.database.content.abstracts.publisher;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import it.jalbedex.app.data.datasource.database.content.abstracts.PublisherAbstractCrossRef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the links between publishers and abstracts.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PublisherDao_Impl implements PublisherDao {
  private final RoomDatabase __db;

  public PublisherDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Object getPublisherAbstracts(final Continuation<? super List<PublisherAbstractCrossRef>> $completion) {
    final String _sql = "SELECT * FROM publishers_abstracts";
    // Takes a pooled query with no arguments. It has to be released once the cursor is read, which
    // the finally block below does even on failure.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets a cancelled coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means this read is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PublisherAbstractCrossRef>>() {
      @Override
      public List<PublisherAbstractCrossRef> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so their order in the table does not matter. A missing
          // column throws before any row is read.
          final int _cursorIndexOf0 = CursorUtil.getColumnIndexOrThrow(_cursor, "abstract_id");
          final int _cursorIndexOf1 = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher_id");
          // The list is sized to the row count so it never has to grow while rows are added.
          final List<PublisherAbstractCrossRef> _result = new ArrayList<PublisherAbstractCrossRef>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmp0;
            // A NULL column gives a null id instead of failing the read.
            if (_cursor.isNull(_cursorIndexOf0)) {
              _tmp0 = null;
            } else {
              _tmp0 = _cursor.getString(_cursorIndexOf0);
            }
            final String _tmp1;
            if (_cursor.isNull(_cursorIndexOf1)) {
              _tmp1 = null;
            } else {
              _tmp1 = _cursor.getString(_cursorIndexOf1);
            }
            _result.add(new PublisherAbstractCrossRef(_tmp0,_tmp1));
          }
          return _result;
        } finally {
          // The cursor is closed first, then the statement goes back to the pool for reuse.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object clear(final List<String> excludeIds, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Deletes every link whose publisher id is not in the list, so [p1, p2] leaves only the
        // rows for p1 and p2. An empty list gives NOT IN (), which SQLite treats as true for every
        // row, so all links are deleted. A null entry makes the test NULL for every unlisted id,
        // so then nothing is deleted.
        _stringBuilder.append("DELETE FROM publishers_abstracts WHERE publisher_id NOT IN (");
        final int _inputSize = excludeIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Values are bound in list order, so the first id fills placeholder 1.
        for (String _item : excludeIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex ++;
        }
        // The delete is committed only when setTransactionSuccessful runs. An exception rolls it
        // back in endTransaction.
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
  public Object clear(final Continuation<? super Unit> $completion) {
    // Removes every link row, with no filter and no arguments.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final String _sql = "DELETE FROM publishers_abstracts";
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

  @Override
  public Object clearAbstractRelations(final List<String> excludeAbstractsIds, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Keeps only the links whose abstract id is listed. The empty-list and null cases behave
        // as described for clear(excludeIds).
        _stringBuilder.append("DELETE FROM publishers_abstracts WHERE abstract_id NOT IN (");
        final int _inputSize = excludeAbstractsIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : excludeAbstractsIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex ++;
        }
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

  // Returns an empty list, because every column here is read and bound as a plain string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
