/*
 * Stores and reads rows of the languages table in a Room database, and exposes each operation as a
 * Kotlin suspend function through CoroutinesRoom. The constructor prepares a reusable insert
 * adapter and a shared delete statement on the same database. insertLanguage and deleteLanguages
 * run these inside write transactions. getLanguage builds a one-argument query on each call and
 * maps at most one row to a LanguageDatabaseEntity.
 */
package it.jalbedex.app.data.repository.user.language.database;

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

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class LanguageDao_Impl implements LanguageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LanguageDatabaseEntity> __insertionAdapterOfLanguageDatabaseEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLanguages;

  public LanguageDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLanguageDatabaseEntity = new EntityInsertionAdapter<LanguageDatabaseEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means a row that clashes with an existing one on a key or unique constraint
        // replaces it instead of failing the insert.
        return "INSERT OR REPLACE INTO `languages` (`language`,`language_code`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final LanguageDatabaseEntity entity) {
        // Placeholders are 1-based: index 1 is language and index 2 is language_code. Null values
        // need bindNull. For example, an entity with language "Italian" and a null code binds a
        // string at 1 and NULL at 2.
        if (entity.getLanguage() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getLanguage());
        }
        if (entity.getLanguageCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLanguageCode());
        }
      }
    };
    // A single compiled DELETE is shared between calls; acquire and release in deleteLanguages
    // hand it out and take it back.
    this.__preparedStmtOfDeleteLanguages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM languages";
        return _query;
      }
    };
  }

  @Override
  public Object insertLanguage(final LanguageDatabaseEntity language,
      final Continuation<? super Unit> $completion) {
    // The true flag asks CoroutinesRoom to run the Callable as transactional work.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLanguageDatabaseEntity.insert(language);
          // Without this mark, endTransaction in the finally block rolls the insert back, which is
          // what happens when insert throws.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteLanguages(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is released in the outer finally even when the transaction fails, so it
        // stays available for the next delete.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLanguages.acquire();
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
          __preparedStmtOfDeleteLanguages.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getLanguage(final String language,
      final Continuation<? super LanguageDatabaseEntity> $completion) {
    final String _sql = "SELECT * FROM languages WHERE language = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // In SQL, comparing with NULL matches nothing, so a null language always yields a null result.
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // Lets the query be cancelled when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LanguageDatabaseEntity>() {
      @Override
      public LanguageDatabaseEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "language_code");
          final LanguageDatabaseEntity _result;
          // Only the first matching row is read. An empty result gives null, and any further rows
          // are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            final String _tmpLanguageCode;
            if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
              _tmpLanguageCode = null;
            } else {
              _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
            }
            _result = new LanguageDatabaseEntity(_tmpLanguage,_tmpLanguageCode);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The cursor is closed and the pooled query released even when a column lookup throws;
          // getColumnIndexOrThrow fails if the result lacks language or language_code.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * No type converters are needed because both columns map straight to strings.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
