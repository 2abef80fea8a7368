/*
 * Deletes every chapter row whose id is outside a caller's keep list, as a suspending call through
 * Room's coroutine support. The SQL is built on each call with one placeholder per id. The ids are
 * bound in list order, and the delete runs once inside a transaction.
 */
package it.jalbedex.app.data.datasource.database.content.chapter;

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
 * Room DAO for the chapters table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChapterDao_Impl implements ChapterDao {
  private final RoomDatabase __db;

  public ChapterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Keeps only the listed chapters; an empty list builds "not in ()", which matches every row.
  @Override
  public Object clear(final List<String> excludeIds, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // For excludeIds ["a","b"] this yields "delete from chapters where chapter_id not in
        // (?,?)" with ?1 = "a" and ?2 = "b"; placeholder indexes start at 1.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("delete from chapters where chapter_id not in (");
        final int _inputSize = excludeIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : excludeIds) {
          // A null entry is bound as NULL, and NOT IN against a list holding NULL is never true,
          // so then no row is deleted.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex ++;
        }
        // endTransaction in finally rolls the delete back unless setTransactionSuccessful was
        // reached.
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
