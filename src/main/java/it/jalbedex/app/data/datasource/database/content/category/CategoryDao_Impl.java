/*
 * Stores and reads categories, their links to abstracts and a feedback value for each category.
 * All access goes through suspend calls, or a Flow, that Room runs off the caller's thread.
 * Inserts and updates use adapters built once in the constructor, which bind entity fields to
 * prepared statements. Feedback is stored as text: the shared FeedbackConverter turns a Feedback
 * into a string when binding and back into a Feedback when reading. getCategoryFeedbackUpdates
 * re-emits the feedback table whenever it changes, and each delete runs in its own transaction.
 */
package it.jalbedex.app.data.datasource.database.content.category;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import it.jalbedex.app.data.datasource.database.content.abstracts.CategoryAbstractCrossRef;
import it.jalbedex.app.data.datasource.database.converter.FeedbackConverter;
import it.jalbedex.app.entity.feedback.Feedback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for categories, their links to abstracts and the user's feedback on them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryDao_Impl implements CategoryDao {
  private final RoomDatabase __db;

  // Built once and reused by insertCategories. It compiles its statement from createQuery and
  // calls bind once for each entity.
  private final EntityInsertionAdapter<CategoryDatabaseEntity> __insertionAdapterOfCategoryDatabaseEntity;

  // Used by insertCategoriesFeedbacks to write feedback rows.
  private final EntityInsertionAdapter<CategoryFeedbackDatabaseEntity> __insertionAdapterOfCategoryFeedbackDatabaseEntity;

  // Used by updateCategoryFeedback to rewrite feedback rows matched by category id.
  private final EntityDeletionOrUpdateAdapter<CategoryFeedbackDatabaseUpdate> __updateAdapterOfCategoryFeedbackDatabaseUpdate;

  // Shared by both feedback binders and both feedback readers, so the stored text is always
  // produced and parsed by the same converter.
  private final FeedbackConverter __feedbackConverter = new FeedbackConverter();

  public CategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapters only hold the database and their SQL here. Their statements are compiled when
    // they are first used.
    this.__insertionAdapterOfCategoryDatabaseEntity = new EntityInsertionAdapter<CategoryDatabaseEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means a row that clashes on a unique key is replaced instead of making the
        // insert fail.
        return "INSERT OR REPLACE INTO `categories` (`category_id`,`name`,`image`,`image_dark`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CategoryDatabaseEntity value) {
        // Placeholders are 1-based and follow the column list: id, name, image, image_dark. A null
        // field binds NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImage());
        }
        if (value.getImageDark() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageDark());
        }
      }
    };
    // Writes one feedback row per entity into categories_feedbacks, binding the category id and
    // the converted feedback.
    this.__insertionAdapterOfCategoryFeedbackDatabaseEntity = new EntityInsertionAdapter<CategoryFeedbackDatabaseEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `categories_feedbacks` (`category_id`,`feedback`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CategoryFeedbackDatabaseEntity value) {
        if (value.getCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategoryId());
        }
        // If the converter maps the Feedback to null, NULL is stored. Otherwise the converted
        // string is bound.
        if (__feedbackConverter.feedbackToString(value.getFeedback()) == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, __feedbackConverter.feedbackToString(value.getFeedback()));
        }
      }
    };
    // The update adapter needs a third argument because its statement has a WHERE clause as well
    // as a SET list.
    this.__updateAdapterOfCategoryFeedbackDatabaseUpdate = new EntityDeletionOrUpdateAdapter<CategoryFeedbackDatabaseUpdate>(__db) {
      @Override
      protected String createQuery() {
        // The SET id and the WHERE id are both bound from the same category id, so the row keeps
        // its key and only its feedback changes. OR REPLACE settles a unique-key clash by
        // replacing the clashing row. If no row has the id, nothing is changed and nothing is
        // inserted.
        return "UPDATE OR REPLACE `categories_feedbacks` SET `category_id` = ?,`feedback` = ? WHERE `category_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CategoryFeedbackDatabaseUpdate value) {
        if (value.getCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategoryId());
        }
        if (__feedbackConverter.feedbackToString(value.getFeedback()) == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, __feedbackConverter.feedbackToString(value.getFeedback()));
        }
        // Placeholder 3 is the WHERE argument that picks the row to update.
        if (value.getCategoryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategoryId());
        }
      }
    };
  }

  // Deletes every category whose id is not listed. An empty list makes NOT IN () true for every
  // row, so the table is emptied. A null entry makes the test NULL for unlisted ids, so nothing is
  // deleted.
  @Override
  public Object clear(final List<String> excludeIds, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM categories WHERE category_id NOT IN (");
        final int _inputSize = excludeIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Ids are bound in list order to placeholders 1 to n.
        for (String _item : excludeIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex ++;
        }
        // The delete is committed only if setTransactionSuccessful runs; an exception rolls it
        // back.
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

  // Inserts the whole list in one transaction, so either every category is written or, if one
  // insert throws, none are.
  @Override
  public Object insertCategories(final List<CategoryDatabaseEntity> categories,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter binds and runs its statement once for each element, in list order.
          __insertionAdapterOfCategoryDatabaseEntity.insert(categories);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Loads every category-abstract link, with the abstract id first and the category id second.
  @Override
  public Object getCategoryAbstracts(final Continuation<? super List<CategoryAbstractCrossRef>> $completion) {
    final String _sql = "SELECT * FROM categories_abstracts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CategoryAbstractCrossRef>>() {
      @Override
      public List<CategoryAbstractCrossRef> call() throws Exception {
        // Read without a transaction. The finally block closes the cursor and returns the pooled
        // statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOf0 = CursorUtil.getColumnIndexOrThrow(_cursor, "abstract_id");
          final int _cursorIndexOf1 = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          // Sized to the row count so the list does not grow during the loop.
          final List<CategoryAbstractCrossRef> _result = new ArrayList<CategoryAbstractCrossRef>(_cursor.getCount());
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
            _result.add(new CategoryAbstractCrossRef(_tmp0,_tmp1));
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
        // Deletes the links whose abstract id is not listed, so only links to the given abstracts
        // remain. An empty list removes every link, and a null entry stops any link from being
        // removed.
        _stringBuilder.append("DELETE FROM categories_abstracts WHERE abstract_id NOT IN (");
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

  // Returns a list rather than a single value. An unknown id gives an empty list. A null id binds
  // NULL, which equals nothing, so it also gives an empty list.
  @Override
  public Object getCategoryFeedback(final String id, final Continuation<? super List<CategoryFeedbackDatabaseEntity>> $completion) {
    final String _sql = "SELECT * FROM categories_feedbacks WHERE category_id = ?";
    // The 1 is the number of arguments; the id is bound before the query is handed to Room.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex ++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CategoryFeedbackDatabaseEntity>>() {
      @Override
      public List<CategoryFeedbackDatabaseEntity> call() throws Exception {
        // The finally block closes the cursor and releases the statement whether mapping succeeds
        // or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOf0 = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOf1 = CursorUtil.getColumnIndexOrThrow(_cursor, "feedback");
          final List<CategoryFeedbackDatabaseEntity> _result = new ArrayList<CategoryFeedbackDatabaseEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmp0;
            if (_cursor.isNull(_cursorIndexOf0)) {
              _tmp0 = null;
            } else {
              _tmp0 = _cursor.getString(_cursorIndexOf0);
            }
            final Feedback _tmp1;
            if (_cursor.isNull(_cursorIndexOf1)) {
              _tmp1 = null;
            } else {
              // The stored string is turned back into a Feedback by the converter. A NULL column
              // stays null, and the converter is not called.
              _tmp1 = __feedbackConverter.fromString(_cursor.getString(_cursorIndexOf1));
            }
            _result.add(new CategoryFeedbackDatabaseEntity(_tmp0,_tmp1));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Applies every element of the array inside one transaction, so a failure part-way rolls back
  // the earlier updates too.
  @Override
  public Object updateCategoryFeedback(final CategoryFeedbackDatabaseUpdate[] update,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the UPDATE once for each element of the array.
          __updateAdapterOfCategoryFeedbackDatabaseUpdate.handleMultiple(update);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts feedback rows in one transaction. OR REPLACE overwrites any row that clashes on a
  // unique key instead of failing.
  @Override
  public Object insertCategoriesFeedbacks(final List<CategoryFeedbackDatabaseEntity> categoriesFeedbacks,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCategoryFeedbackDatabaseEntity.insert(categoriesFeedbacks);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Empties the feedback table. Collectors of getCategoryFeedbackUpdates are then sent a fresh
  // query result.
  @Override
  public Object clearFeedbacks(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final String _sql = "DELETE FROM categories_feedbacks";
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

  // Unlike the suspend reads, this acquires the statement once and reuses it for every emission.
  // For that reason it is released in finalize rather than after each query.
  @Override
  public Flow<List<CategoryFeedbackDatabaseEntity>> getCategoryFeedbackUpdates() {
    final String _sql = "SELECT * FROM categories_feedbacks";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs the query again each time one of its tables changes and emits the whole result.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"categories_feedbacks"}, new Callable<List<CategoryFeedbackDatabaseEntity>>() {
      @Override
      public List<CategoryFeedbackDatabaseEntity> call() throws Exception {
        // The query runs again with the same statement on each change of categories_feedbacks.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOf0 = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOf1 = CursorUtil.getColumnIndexOrThrow(_cursor, "feedback");
          // Each emission is a new list holding every feedback row present at that moment.
          final List<CategoryFeedbackDatabaseEntity> _result = new ArrayList<CategoryFeedbackDatabaseEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmp0;
            if (_cursor.isNull(_cursorIndexOf0)) {
              _tmp0 = null;
            } else {
              _tmp0 = _cursor.getString(_cursorIndexOf0);
            }
            final Feedback _tmp1;
            if (_cursor.isNull(_cursorIndexOf1)) {
              _tmp1 = null;
            } else {
              _tmp1 = __feedbackConverter.fromString(_cursor.getString(_cursorIndexOf1));
            }
            _result.add(new CategoryFeedbackDatabaseEntity(_tmp0,_tmp1));
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because the statement is needed for the next emission.
          _cursor.close();

        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement once the callable is garbage-collected and no more
        // emissions can run.
        _statement.release();
      }
    });
  }

  // Looks up a category by id. The result is a list, empty when no row matches, and a null id
  // binds NULL, which also matches nothing.
  @Override
  public Object getCategory(final String id, final Continuation<? super List<CategoryDatabaseEntity>> $completion) {
    final String _sql = "SELECT * FROM categories WHERE category_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex ++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CategoryDatabaseEntity>>() {
      @Override
      public List<CategoryDatabaseEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looks up all four columns by name before the loop; a missing column throws.
          final int _cursorIndexOf0 = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOf1 = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOf2 = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOf3 = CursorUtil.getColumnIndexOrThrow(_cursor, "image_dark");
          final List<CategoryDatabaseEntity> _result = new ArrayList<CategoryDatabaseEntity>(_cursor.getCount());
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
            final String _tmp3;
            if (_cursor.isNull(_cursorIndexOf3)) {
              _tmp3 = null;
            } else {
              _tmp3 = _cursor.getString(_cursorIndexOf3);
            }
            // Fields are passed in the order id, name, image, image_dark. NULL columns arrive as
            // null.
            _result.add(new CategoryDatabaseEntity(_tmp0,_tmp1,_tmp2,_tmp3));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Runs the same SQL as getCategory: the slug is compared with category_id, so this only finds a
  // category whose id equals the given slug.
  @Override
  public Object getCategoryBySlug(final String slug, final Continuation<? super List<CategoryDatabaseEntity>> $completion) {
    final String _sql = "SELECT * FROM categories WHERE category_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (slug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slug);
    }
    _argIndex ++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CategoryDatabaseEntity>>() {
      @Override
      public List<CategoryDatabaseEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOf0 = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOf1 = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOf2 = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOf3 = CursorUtil.getColumnIndexOrThrow(_cursor, "image_dark");
          final List<CategoryDatabaseEntity> _result = new ArrayList<CategoryDatabaseEntity>(_cursor.getCount());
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
            final String _tmp3;
            if (_cursor.isNull(_cursorIndexOf3)) {
              _tmp3 = null;
            } else {
              _tmp3 = _cursor.getString(_cursorIndexOf3);
            }
            _result.add(new CategoryDatabaseEntity(_tmp0,_tmp1,_tmp2,_tmp3));
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released after every call, because each call acquires its own.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list. The FeedbackConverter this DAO uses is created in its own field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
