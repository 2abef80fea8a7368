/*
 * Saves, reloads and clears the category, skill and abstract ids picked during onboarding, one
 * table each. The constructor builds three insertion adapters, one per table, each an INSERT OR
 * REPLACE of a single id. Each insert method hands a whole list to its adapter inside one
 * transaction, each get method reads its table back in full, and each delete method empties its
 * table. The code does not tie the three tables together, so each can be saved or cleared on its
 * own. Every method is the Java form of a suspend function run through CoroutinesRoom.execute.
 */
package it.jalbedex.app.data.repository.onboarding.database;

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
 * Room DAO for the categories, skills and abstracts chosen during onboarding.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OnboardingDao_Impl implements OnboardingDao {
  // Every adapter and statement in this class is created against this one database.
  private final RoomDatabase __db;

  // The three adapters are built once in the constructor and reused by every insert call.
  private final EntityInsertionAdapter<OnboardingCategoryDatabaseEntity> __insertionAdapterOfOnboardingCategoryDatabaseEntity;

  private final EntityInsertionAdapter<OnboardingSkillDatabaseEntity> __insertionAdapterOfOnboardingSkillDatabaseEntity;

  private final EntityInsertionAdapter<OnboardingAbstractDatabaseEntity> __insertionAdapterOfOnboardingAbstractDatabaseEntity;

  public OnboardingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOnboardingCategoryDatabaseEntity = new EntityInsertionAdapter<OnboardingCategoryDatabaseEntity>(__db) {
      @Override
      protected String createQuery() {
        // On a primary-key conflict the old row is replaced, so a repeated id ends up stored once
        // instead of failing the batch.
        return "INSERT OR REPLACE INTO `onboarding_category` (`id`) VALUES (?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OnboardingCategoryDatabaseEntity value) {
        // Position 1 is the only ? in the query; a null id binds SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__insertionAdapterOfOnboardingSkillDatabaseEntity = new EntityInsertionAdapter<OnboardingSkillDatabaseEntity>(__db) {
      @Override
      protected String createQuery() {
        // Same shape as the category adapter, for the onboarding_skill table.
        return "INSERT OR REPLACE INTO `onboarding_skill` (`id`) VALUES (?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OnboardingSkillDatabaseEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__insertionAdapterOfOnboardingAbstractDatabaseEntity = new EntityInsertionAdapter<OnboardingAbstractDatabaseEntity>(__db) {
      @Override
      protected String createQuery() {
        // Same shape again, for onboarding_abstract.
        return "INSERT OR REPLACE INTO `onboarding_abstract` (`id`) VALUES (?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OnboardingAbstractDatabaseEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public Object insertCategories(final List<OnboardingCategoryDatabaseEntity> categories,
      final Continuation<? super Unit> $completion) {
    // Passing true dispatches the write on Room's transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // insert(Iterable) binds and executes the statement once per element, all in this one
          // transaction. For example, [c1, c2, c1] leaves two rows because the second c1 replaces
          // the first. An empty list inserts nothing and still commits.
          __insertionAdapterOfOnboardingCategoryDatabaseEntity.insert(categories);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertSkills(final List<OnboardingSkillDatabaseEntity> skills,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If any element fails, endTransaction runs without success being set, so no skill from
          // this call is kept.
          __insertionAdapterOfOnboardingSkillDatabaseEntity.insert(skills);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAbstracts(final List<OnboardingAbstractDatabaseEntity> categories,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Writes the abstract ids in one transaction; a failure partway rolls back every row of
          // this call.
          __insertionAdapterOfOnboardingAbstractDatabaseEntity.insert(categories);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getCategories(final Continuation<? super List<OnboardingCategoryDatabaseEntity>> $completion) {
    // There is no ORDER BY, so the row order is whatever SQLite returns, not necessarily the order
    // the ids were chosen in.
    final String _sql = "SELECT * FROM onboarding_category";
    // Pooled query with no arguments; the finally block below returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<OnboardingCategoryDatabaseEntity>>() {
      @Override
      public List<OnboardingCategoryDatabaseEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Throws if the id column is absent, surfacing a schema mismatch at once.
          final int _cursorIndexOf0 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // The list is sized from the row count; an empty table yields an empty list, not null.
          final List<OnboardingCategoryDatabaseEntity> _result = new ArrayList<OnboardingCategoryDatabaseEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmp0;
            if (_cursor.isNull(_cursorIndexOf0)) {
              _tmp0 = null;
            } else {
              _tmp0 = _cursor.getString(_cursorIndexOf0);
            }
            _result.add(new OnboardingCategoryDatabaseEntity(_tmp0));
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released, whether mapping finished or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getSkills(final Continuation<? super List<OnboardingSkillDatabaseEntity>> $completion) {
    // Mirrors getCategories for the onboarding_skill table.
    final String _sql = "SELECT * FROM onboarding_skill";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<OnboardingSkillDatabaseEntity>>() {
      @Override
      public List<OnboardingSkillDatabaseEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOf0 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<OnboardingSkillDatabaseEntity> _result = new ArrayList<OnboardingSkillDatabaseEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmp0;
            if (_cursor.isNull(_cursorIndexOf0)) {
              _tmp0 = null;
            } else {
              _tmp0 = _cursor.getString(_cursorIndexOf0);
            }
            _result.add(new OnboardingSkillDatabaseEntity(_tmp0));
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
  public Object getAbstracts(final Continuation<? super List<OnboardingAbstractDatabaseEntity>> $completion) {
    // Mirrors getCategories for the onboarding_abstract table.
    final String _sql = "SELECT * FROM onboarding_abstract";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<OnboardingAbstractDatabaseEntity>>() {
      @Override
      public List<OnboardingAbstractDatabaseEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOf0 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<OnboardingAbstractDatabaseEntity> _result = new ArrayList<OnboardingAbstractDatabaseEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmp0;
            if (_cursor.isNull(_cursorIndexOf0)) {
              _tmp0 = null;
            } else {
              _tmp0 = _cursor.getString(_cursorIndexOf0);
            }
            _result.add(new OnboardingAbstractDatabaseEntity(_tmp0));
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
  public Object deleteCategories(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // There is no WHERE clause, so every saved category is removed; the skill and abstract
        // tables are untouched.
        final String _sql = "DELETE FROM onboarding_category";
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        __db.beginTransaction();
        try {
          // If the delete throws, the transaction ends without being marked successful and rolls
          // back.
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
  public Object deleteSkills(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Empties only the skills table.
        final String _sql = "DELETE FROM onboarding_skill";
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
  public Object deleteAbstracts(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Empties only the abstracts table.
        final String _sql = "DELETE FROM onboarding_abstract";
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

  // The list is empty because every column mapped here is a String id, so Room needs no
  // TypeConverter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
