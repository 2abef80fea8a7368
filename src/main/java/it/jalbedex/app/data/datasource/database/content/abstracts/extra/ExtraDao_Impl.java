/*
 * Deletes rows of the extras table by id. Room runs the delete off the caller's thread as a
 * suspend call and resumes the given continuation when it finishes.
 */
package it.jalbedex.app.data.datasource.database.content.abstracts.extra;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the extras table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ExtraDao_Impl implements ExtraDao {
  private final RoomDatabase __db;

  public ExtraDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Deletes the listed extras; an empty list builds "in ()", which matches no row.
  @Override
  public Object clear(final List<String> ids, final Continuation<? super Unit> $completion) {
    // The true flag makes Room run the callable as a write. Its Unit result, or any exception, is
    // passed back through $completion.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM extras WHERE extra_id in (");
        final int _inputSize = ids.size();
        // One ? is appended per id, so three ids give "in (?,?,?)". The loop below must bind the
        // ids in the same order, starting at index 1.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : ids) {
          // A null id binds SQL NULL, which equals no value, so that entry deletes nothing.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex ++;
        }
        // The delete is committed only if setTransactionSuccessful is reached. If it throws,
        // endTransaction rolls it back.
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

  // Returns no type converters, because only plain strings are bound here.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
