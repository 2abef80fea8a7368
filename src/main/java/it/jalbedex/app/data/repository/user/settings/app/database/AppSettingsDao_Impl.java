/*
 * Reads and writes rows of the settings_app table through Room, turning each row's theme column to
 * and from a Theme with one ThemeConverter. insert runs a transactional INSERT OR REPLACE in a
 * coroutine, and get runs a one-shot SELECT of every row. getUpdates returns a Flow that re-runs
 * that same SELECT whenever settings_app changes. All three methods share one RoomDatabase and one
 * converter, and both readers map rows identically: id as an int, and theme read as text or null.
 */
package it.jalbedex.app.data.repository.user.settings.app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import it.jalbedex.app.data.datasource.database.converter.ThemeConverter;
import it.jalbedex.app.entity.theme.Theme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class AppSettingsDao_Impl implements AppSettingsDao {
  private final RoomDatabase db;

  /**
   * Holds the prepared insert for one entity, binding the id at position 1 and the converted theme
   * at position 2.
   */
  private final EntityInsertionAdapter<AppSettingsDatabaseEntity> __insertionAdapterOfAppSettingsDatabaseEntity;

  /**
   * One instance serves both directions: bind turns a Theme into text on insert, and both readers
   * turn that text back into a Theme.
   */
  private final ThemeConverter themeConverter = new ThemeConverter();

  public AppSettingsDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfAppSettingsDatabaseEntity = new EntityInsertionAdapter<AppSettingsDatabaseEntity>(__db) {
      @Override
      protected String createQuery() {
        // When the inserted id collides with a unique key, the existing row is overwritten instead
        // of the insert aborting, so repeated saves under one id leave a single row.
        return "INSERT OR REPLACE INTO `settings_app` (`id`,`theme`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt,
          AppSettingsDatabaseEntity value) {
        stmt.bindLong(1, value.getId());
        final String _tmp = themeConverter.themeToString(value.getTheme());
        // A null result from the converter is stored as SQL NULL, and the readers pass that NULL
        // back into fromString.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
  }

  @Override
  public Object insert(final AppSettingsDatabaseEntity settings,
      final Continuation<? super Unit> $completion) {
    // The true flag runs the callable on Room's transaction dispatcher. The explicit begin/end
    // pair commits only if setTransactionSuccessful is reached, so an exception thrown during bind
    // or insert rolls the write back.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __insertionAdapterOfAppSettingsDatabaseEntity.insert(settings);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object get(final Continuation<? super List<AppSettingsDatabaseEntity>> $completion) {
    final String _sql = "SELECT * FROM settings_app";
    // The SQL has no placeholders, hence zero bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Cancelling the calling coroutine signals this object, allowing the running query to be
    // aborted.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<AppSettingsDatabaseEntity>>() {
      @Override
      public List<AppSettingsDatabaseEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
          // The list is presized from the row count; an empty table yields an empty list, not
          // null.
          final List<AppSettingsDatabaseEntity> _result = new ArrayList<AppSettingsDatabaseEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AppSettingsDatabaseEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Theme _tmpTheme;
            final String _tmp;
            // Checking isNull first keeps a NULL theme from being read as a string, so fromString
            // receives null for that row.
            if (_cursor.isNull(_cursorIndexOfTheme)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTheme);
            }
            _tmpTheme = themeConverter.fromString(_tmp);
            _item = new AppSettingsDatabaseEntity(_tmpId,_tmpTheme);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The finally block closes the cursor and releases the pooled statement even if mapping
          // throws; the statement belongs to this single get call and must not be reused.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<AppSettingsDatabaseEntity>> getUpdates() {
    final String _sql = "SELECT * FROM settings_app";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells Room which invalidations re-run the callable, so every write to
    // settings_app causes a fresh full list to be emitted.
    return CoroutinesRoom.createFlow(db, false, new String[]{"settings_app"}, new Callable<List<AppSettingsDatabaseEntity>>() {
      @Override
      public List<AppSettingsDatabaseEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
          final List<AppSettingsDatabaseEntity> _result = new ArrayList<AppSettingsDatabaseEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AppSettingsDatabaseEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Theme _tmpTheme;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTheme)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTheme);
            }
            _tmpTheme = themeConverter.fromString(_tmp);
            _item = new AppSettingsDatabaseEntity(_tmpId,_tmpTheme);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run, because the statement is reused by every re-query
          // of the flow.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The shared statement is released only once the callable itself is finalized, after the
        // flow no longer re-runs it.
        _statement.release();
      }
    });
  }

  /**
   * The ThemeConverter is created by this class itself, so no converter has to be supplied from
   * outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
