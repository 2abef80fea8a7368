/*
 * Persists A/B test records in the ab_tests table through Room. Entities are written by insert,
 * read one at a time by slug with get, and pruned by delete, which removes every row whose slug is
 * not in a given list. All three run as suspend functions via CoroutinesRoom.execute. Each enum
 * column is stored as the constant's name, so the private enum-to-string and string-to-enum maps
 * must stay inverse to each other for rows written by insert to be readable by get.
 */
package it.jalbedex.app.data.repository.abtest.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import it.jalbedex.app.data.datasource.database.converter.ZoneDateTimeConverter;
import it.jalbedex.app.entity.abtest.AbTestFetchStatus;
import it.jalbedex.app.entity.abtest.AbTestSlug;
import it.jalbedex.app.entity.abtest.AbTestStatus;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.threeten.bp.ZonedDateTime;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AbTestDao_Impl implements AbTestDao {
  private final RoomDatabase __db;

  // Binds one entity's seven fields to the INSERT statement below; it is built once in the
  // constructor and used by each insert call.
  private final EntityInsertionAdapter<AbTestDatabaseEntity> __insertionAdapterOfAbTestDatabaseEntity;

  // Converts ZonedDateTime to and from the string stored in the date column; shared by the insert
  // binding and by get.
  private final ZoneDateTimeConverter __zoneDateTimeConverter = new ZoneDateTimeConverter();

  public AbTestDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAbTestDatabaseEntity = new EntityInsertionAdapter<AbTestDatabaseEntity>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE makes SQLite drop a row that clashes on a unique or primary key and
        // write the new one, so such an insert overwrites that row instead of failing.
        return "INSERT OR REPLACE INTO `ab_tests` (`slug`,`variant`,`date`,`fetch_status`,`status`,`hasVisitorId`,`isBindWithVisitorId`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AbTestDatabaseEntity value) {
        // Placeholder indexes are 1-based and follow the column order in createQuery. The slug,
        // fetch status and status are bound without a null check, so a null there makes the enum
        // switch throw NullPointerException.
        stmt.bindString(1, __AbTestSlug_enumToString(value.getSlug()));
        if (value.getVariant() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVariant());
        }
        final String _tmp;
        // A null result from the converter is stored as SQL NULL rather than as a string.
        _tmp = __zoneDateTimeConverter.zonedDateTimeToTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        stmt.bindString(4, __AbTestFetchStatus_enumToString(value.getFetchStatus()));
        stmt.bindString(5, __AbTestStatus_enumToString(value.getStatus()));
        final int _tmp_1;
        // Booleans are stored as integers, 1 for true and 0 for false; get reads any non-zero
        // value back as true.
        _tmp_1 = value.getHasVisitorId() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isBindWithVisitorId() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
      }
    };
  }

  @Override
  public Object insert(final AbTestDatabaseEntity abTest,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the write all-or-nothing: if insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the change back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAbTestDatabaseEntity.insert(abTest);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object get(final AbTestSlug slug,
      Continuation<? super AbTestDatabaseEntity> continuation) {
    // The single placeholder is bound to the slug's name, so AbTestSlug.PRE_LOGIN is matched
    // against the stored string PRE_LOGIN.
    final String _sql = "SELECT * FROM ab_tests WHERE slug == (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, __AbTestSlug_enumToString(slug));
    // The cancellation signal lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AbTestDatabaseEntity>() {
      @Override
      public AbTestDatabaseEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name, so an absent column throws IllegalArgumentException
          // instead of reading the wrong index.
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "variant");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfFetchStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "fetch_status");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfHasVisitorId = CursorUtil.getColumnIndexOrThrow(_cursor, "hasVisitorId");
          final int _cursorIndexOfIsBindWithVisitorId = CursorUtil.getColumnIndexOrThrow(_cursor, "isBindWithVisitorId");
          final AbTestDatabaseEntity _result;
          // Only the first row is read; when no row matches, the method returns null.
          if (_cursor.moveToFirst()) {
            final AbTestSlug _tmpSlug;
            _tmpSlug = __AbTestSlug_stringToEnum(_cursor.getString(_cursorIndexOfSlug));
            final String _tmpVariant;
            if (_cursor.isNull(_cursorIndexOfVariant)) {
              _tmpVariant = null;
            } else {
              _tmpVariant = _cursor.getString(_cursorIndexOfVariant);
            }
            final String _tmp;
            // A NULL date column passes null to the converter, which then decides what date the
            // entity gets.
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDate);
            }
            final ZonedDateTime _tmpDate;
            _tmpDate = __zoneDateTimeConverter.fromTimestamp(_tmp);
            final AbTestFetchStatus _tmpFetchStatus;
            _tmpFetchStatus = __AbTestFetchStatus_stringToEnum(_cursor.getString(_cursorIndexOfFetchStatus));
            final AbTestStatus _tmpStatus;
            _tmpStatus = __AbTestStatus_stringToEnum(_cursor.getString(_cursorIndexOfStatus));
            final boolean _tmpHasVisitorId;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasVisitorId);
            _tmpHasVisitorId = _tmp_1 != 0;
            final boolean _tmpIsBindWithVisitorId;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBindWithVisitorId);
            _tmpIsBindWithVisitorId = _tmp_2 != 0;
            _result = new AbTestDatabaseEntity(_tmpSlug,_tmpVariant,_tmpDate,_tmpFetchStatus,_tmpStatus,_tmpHasVisitorId,_tmpIsBindWithVisitorId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled statement in finally keeps both from
          // leaking when mapping throws, for example on an unknown enum string.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<? extends AbTestSlug> excludeSlug,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The SQL is built per call because the IN list needs one placeholder per excluded slug:
        // for [PRE_LOGIN, POST_LOGIN] it becomes DELETE FROM ab_tests WHERE slug NOT IN (?,?),
        // which keeps those two rows and deletes all others.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM ab_tests WHERE slug NOT IN (");
        final int _inputSize = excludeSlug.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Arguments are bound in list order starting at index 1, matching the placeholders
        // appended above; a duplicate slug just repeats a value.
        for (AbTestSlug _item : excludeSlug) {
          _stmt.bindString(_argIndex, __AbTestSlug_enumToString(_item));
          _argIndex++;
        }
        // Only the delete itself runs inside the transaction; a failure before
        // setTransactionSuccessful rolls it back.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns no converter classes for the database to supply, since this DAO creates its own
  // ZoneDateTimeConverter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Writes each slug as its constant name. The default branch throws IllegalArgumentException for
  // a constant not listed here, so adding a constant needs a case here and in the reverse map.
  private String __AbTestSlug_enumToString(final AbTestSlug _value) {
      switch (_value) {
          case PRE_LOGIN:
              return "PRE_LOGIN";
          case POST_LOGIN:
              return "POST_LOGIN";
          default:
              throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
  }

  private String __AbTestFetchStatus_enumToString(final AbTestFetchStatus _value) {
      switch (_value) {
          case SUCCESS:
              return "SUCCESS";
          case FAILURE:
              return "FAILURE";
          default:
              throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
  }

  private String __AbTestStatus_enumToString(final AbTestStatus _value) {
      switch (_value) {
          case ACTIVE:
              return "ACTIVE";
          case TERMINATED:
              return "TERMINATED";
          default:
              throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
  }

  // Inverse of the slug writer. A stored string with no matching case, including one that differs
  // only in letter case, throws IllegalArgumentException and makes get fail for that row; a null
  // string throws NullPointerException from the switch.
  private AbTestSlug __AbTestSlug_stringToEnum(final String _value) {
    switch (_value) {
      case "PRE_LOGIN": {
        return AbTestSlug.PRE_LOGIN;
      }
      case "POST_LOGIN": {
        return AbTestSlug.POST_LOGIN;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  private AbTestFetchStatus __AbTestFetchStatus_stringToEnum(final String _value) {
    switch (_value) {
      case "SUCCESS": {
        return AbTestFetchStatus.SUCCESS;
      }
      case "FAILURE": {
        return AbTestFetchStatus.FAILURE;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  private AbTestStatus __AbTestStatus_stringToEnum(final String _value) {
    switch (_value) {
      case "ACTIVE": {
        return AbTestStatus.ACTIVE;
      }
      case "TERMINATED": {
        return AbTestStatus.TERMINATED;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }
}
