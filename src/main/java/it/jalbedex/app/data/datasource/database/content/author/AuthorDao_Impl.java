/*
 * Reads and deletes rows of the authors table and of the two link tables that tie authors to
 * abstracts and to articles. The two reads load every row of authors_abstracts or authors_articles
 * into cross-reference objects, pairing the abstract or article id with the author id. The delete
 * on authors keeps only the listed author ids. The two link deletes remove the rows whose abstract
 * or article id is in the given list. Every method is a suspend call that Room runs on its own
 * executor, and each write runs in its own transaction.
 */
package it.jalbedex.app.data.datasource.database.content.author;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import it.jalbedex.app.data.datasource.database.content.abstracts.AuthorAbstractCrossRef;
import it.jalbedex.app.data.datasource.database.content.article.AuthorArticleCrossRef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for authors and their links to abstracts and articles.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AuthorDao_Impl implements AuthorDao {
  private final RoomDatabase __db;

  public AuthorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Deletes every author whose id is not in excludeIds; the extra brackets do not change the test.
  // Given [a1], only author a1 survives. An empty list makes NOT IN () true for every row, so the
  // table is emptied. A null entry makes the test NULL for unlisted ids, so nothing is removed.
  @Override
  public Object clear(final List<String> excludeIds, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM authors WHERE (author_id NOT IN (");
        final int _inputSize = excludeIds.size();
        // Appends one placeholder per id. The closing "))" then ends both the placeholder list and
        // the outer bracket.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append("))");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Binding follows placeholder order: the first id goes to index 1.
        for (String _item : excludeIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex ++;
        }
        // The delete is committed only if setTransactionSuccessful is reached. An exception rolls
        // it back in endTransaction.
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
  public Object getAuthorAbstracts(final Continuation<? super List<AuthorAbstractCrossRef>> $completion) {
    final String _sql = "SELECT * FROM authors_abstracts";
    // Takes a pooled statement with no arguments. The finally block returns it after the cursor
    // has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancellation of the calling coroutine abort the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AuthorAbstractCrossRef>>() {
      @Override
      public List<AuthorAbstractCrossRef> call() throws Exception {
        // The cursor is read outside a transaction. The finally block closes it and releases the
        // statement even if a column lookup throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looks up columns by name; the call throws if a column is missing.
          final int _cursorIndexOf0 = CursorUtil.getColumnIndexOrThrow(_cursor, "abstract_id");
          final int _cursorIndexOf1 = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
          final List<AuthorAbstractCrossRef> _result = new ArrayList<AuthorAbstractCrossRef>(_cursor.getCount());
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
            // Passes the abstract id first and the author id second, the order in which they are
            // read from the cursor. NULL columns arrive as null.
            _result.add(new AuthorAbstractCrossRef(_tmp0,_tmp1));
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
  public Object getAuthorArticles(final Continuation<? super List<AuthorArticleCrossRef>> $completion) {
    final String _sql = "SELECT * FROM authors_articles";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AuthorArticleCrossRef>>() {
      @Override
      public List<AuthorArticleCrossRef> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Article links are keyed by article_id where the abstract links use abstract_id. Apart
          // from that, the mapping matches getAuthorAbstracts.
          final int _cursorIndexOf0 = CursorUtil.getColumnIndexOrThrow(_cursor, "article_id");
          final int _cursorIndexOf1 = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
          final List<AuthorArticleCrossRef> _result = new ArrayList<AuthorArticleCrossRef>(_cursor.getCount());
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
            _result.add(new AuthorArticleCrossRef(_tmp0,_tmp1));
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
  public Object clearAbstractRelations(final List<String> excludeAbstractsIds, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // This delete uses IN, not NOT IN: rows whose abstract id is in the list are removed. For
        // example, [x1] removes every author link to x1. An empty list gives IN (), which matches
        // no row, and a null entry matches nothing.
        _stringBuilder.append("DELETE FROM authors_abstracts WHERE (abstract_id IN (");
        final int _inputSize = excludeAbstractsIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append("))");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Each id is bound to the next placeholder, starting at 1.
        for (String _item : excludeAbstractsIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex ++;
        }
        // All matching links are removed in one transaction, or none are if the statement throws.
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
  public Object clearArticlesRelations(final List<String> excludeArticlesIds, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Works like clearAbstractRelations but on authors_articles, keyed by article_id. Every
        // listed article id loses all of its author links.
        _stringBuilder.append("DELETE FROM authors_articles WHERE (article_id IN (");
        final int _inputSize = excludeArticlesIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append("))");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : excludeArticlesIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex ++;
        }
        // The delete runs in a transaction so that a failure rolls it back.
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

  // Returns an empty list, because this DAO binds only strings.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
