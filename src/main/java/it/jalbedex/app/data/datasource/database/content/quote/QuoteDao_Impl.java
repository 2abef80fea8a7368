/*
 * Stores quotes in the quote table, each a quote id, text and author, all nullable. Single and
 * list inserts share one insert-or-ignore adapter built in the constructor, so a quote already
 * stored is never overwritten. Other calls read all quotes, delete one by id, or empty the table.
 * Every call is suspending, and writes run in a transaction.
 */
package it.jalbedex.app.data.datasource.database.content.quote;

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
 * Room DAO for the favourite quotes table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QuoteDao_Impl implements QuoteDao {
  private final RoomDatabase __db;

  // Created once and shared by insertQuotes and insertFavouriteQuote.
  private final EntityInsertionAdapter<QuoteDatabaseEntity> __insertionAdapterOfQuoteDatabaseEntity;

  public QuoteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuoteDatabaseEntity = new EntityInsertionAdapter<QuoteDatabaseEntity>(__db) {
      @Override
      protected String createQuery() {
        // IGNORE keeps the stored row when the quote id is already there.
        return "INSERT OR IGNORE INTO `quote` (`quote_id`,`text`,`author`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, QuoteDatabaseEntity value) {
        // Binding indexes 1 to 3 follow quote_id, text, author in the INSERT text; each null field
        // is stored as SQL NULL.
        if (value.getQuoteId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getQuoteId());
        }
        if (value.getText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getText());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAuthor());
        }
      }
    };
  }

  @Override
  public Object getFavouritesQuote(final Continuation<? super List<QuoteDatabaseEntity>> $completion) {
    final String _sql = "SELECT * FROM quote";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Cancelling the calling coroutine cancels this query through the signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<QuoteDatabaseEntity>>() {
      @Override
      public List<QuoteDatabaseEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Lookups by name throw if a column is missing; values go to the QuoteDatabaseEntity
          // constructor as id, text, author.
          final int _cursorIndexOf0 = CursorUtil.getColumnIndexOrThrow(_cursor, "quote_id");
          final int _cursorIndexOf1 = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOf2 = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          // An empty table yields an empty list, not null.
          final List<QuoteDatabaseEntity> _result = new ArrayList<QuoteDatabaseEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmp0;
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
            final String _tmp2;
            if (_cursor.isNull(_cursorIndexOf2)) {
              _tmp2 = null;
            } else {
              _tmp2 = _cursor.getString(_cursorIndexOf2);
            }
            _result.add(new QuoteDatabaseEntity(_tmp0,_tmp1,_tmp2));
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after the single read.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertQuotes(final List<QuoteDatabaseEntity> quotes,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole list goes in one transaction. If an insert throws, endTransaction rolls back
        // the quotes already written by this call, while duplicates are skipped by IGNORE rather
        // than failing.
        __db.beginTransaction();
        try {
          __insertionAdapterOfQuoteDatabaseEntity.insert(quotes);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertFavouriteQuote(final QuoteDatabaseEntity quote,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfQuoteDatabaseEntity.insert(quote);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteFavouriteQuote(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // For id "q1" this removes the row whose quote_id is "q1"; an id that is not stored
        // deletes nothing.
        final String _sql = "DELETE FROM quote WHERE quote_id = ?";
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // A null id binds NULL, and "quote_id = NULL" is never true, so nothing is deleted.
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
  public Object clear(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // No WHERE clause, so every stored quote is removed.
        final String _sql = "DELETE FROM quote";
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
