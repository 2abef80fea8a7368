/*
 * Stores and reads user rows in one SQLite table through Room, implementing UserDao with
 * suspend-style methods that take a Continuation and pass a Callable to CoroutinesRoom.execute.
 * The constructor builds one insertion adapter, three partial-update adapters and one shared
 * delete statement, all bound to the same RoomDatabase. Each write method wraps its single adapter
 * or statement call in a begin, mark-successful, end transaction sequence, so an exception rolls
 * the write back. getUser resolves columns by name and rebuilds a UserDatabaseEntity, including an
 * optional embedded company, from the first matching row. Booleans are stored as integers 1 and 0,
 * and nullable flags keep NULL as a third state.
 */
package it.jalbedex.app.data.repository.user.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // Every adapter and statement below is created against this database, and the write methods also
  // use it directly to open and close their transactions.
  private final RoomDatabase __db;

  // Writes whole user rows. Because the SQL is INSERT OR REPLACE, inserting a row that conflicts
  // on a key deletes the existing row and stores the new one instead of failing.
  private final EntityInsertionAdapter<UserDatabaseEntity> __insertionAdapterOfUserDatabaseEntity;

  // Each of the three update adapters rewrites only its own columns of the row whose primary_key
  // matches, so the other columns stay as they were.
  private final EntityDeletionOrUpdateAdapter<UserTokenDatabaseUpdate> __updateAdapterOfUserTokenDatabaseUpdate;

  private final EntityDeletionOrUpdateAdapter<UserCommunicationLanguageDatabaseUpdate> __updateAdapterOfUserCommunicationLanguageDatabaseUpdate;

  private final EntityDeletionOrUpdateAdapter<UserEmailMarketingDatabaseUpdate> __updateAdapterOfUserEmailMarketingDatabaseUpdate;

  // Reused DELETE statement. Each acquire must be paired with a release, as deleteUser does in its
  // outer finally.
  private final SharedSQLiteStatement __preparedStmtOfDeleteUser;

  // All SQL text is supplied here through the createQuery overrides. The statements themselves are
  // prepared later, when the adapters are first used.
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserDatabaseEntity = new EntityInsertionAdapter<UserDatabaseEntity>(__db) {
      @Override
      protected String createQuery() {
        // The 22 placeholders match the column list one to one, and bind fills them by position.
        // Adding or reordering a column therefore means changing the list and the bind indexes
        // together.
        return "INSERT OR REPLACE INTO `users` (`primary_key`,`id`,`access_token`,`refresh_token`,`is_new`,`verified`,`is_freemium`,`is_old_freemium`,`is_ai_premium`,`first_name`,`last_name`,`email`,`referral_code`,`is_4books_premium`,`is_the_update_premium`,`communication_language`,`email_marketing`,`id_company`,`name_company`,`logo_company`,`slug_company`,`team_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UserDatabaseEntity value) {
        // Bind indexes are 1-based and follow the column order in createQuery.
        stmt.bindLong(1, value.getPrimaryKey());
        stmt.bindLong(2, value.getId());
        // A null string is bound as SQL NULL, not as an empty string, so getUser reads it back as
        // null.
        if (value.getAccessToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccessToken());
        }
        if (value.getRefreshToken() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRefreshToken());
        }
        // The two non-nullable flags are always stored as 1 or 0.
        final int _tmp;
        _tmp = value.isNew() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getUserVerified() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        // Nullable flags have three states. null binds NULL, true binds 1 and false binds 0, and
        // getUser reverses this mapping.
        final Integer _tmp_2;
        final Boolean _tmp_3 = value.isFreemium();
        if (_tmp_3 == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _tmp_3 ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        final Integer _tmp_4;
        final Boolean _tmp_5 = value.isOldFreemium();
        if (_tmp_5 == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _tmp_5 ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_4);
        }
        final Integer _tmp_6;
        final Boolean _tmp_7 = value.isAiPremium();
        if (_tmp_7 == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _tmp_7 ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_6);
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLastName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEmail());
        }
        if (value.getReferralCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getReferralCode());
        }
        final Integer _tmp_8;
        final Boolean _tmp_9 = value.is4booksPremium();
        if (_tmp_9 == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _tmp_9 ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_8);
        }
        final Integer _tmp_10;
        final Boolean _tmp_11 = value.isTheUpdatePremium();
        if (_tmp_11 == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _tmp_11 ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_10);
        }
        if (value.getCommunicationLanguage() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCommunicationLanguage());
        }
        final Integer _tmp_12;
        final Boolean _tmp_13 = value.getEmailMarketing();
        if (_tmp_13 == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _tmp_13 ? 1 : 0;
        }
        if (_tmp_12 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_12);
        }
        // The embedded company is spread across columns 18 to 22, and each of its fields is
        // nullable on its own.
        final CompanyB2bEmbeddedEntity _tmpComapanyB2b = value.getCompanyB2B();
        if (_tmpComapanyB2b != null) {
          if (_tmpComapanyB2b.getIdCompany() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindLong(18, _tmpComapanyB2b.getIdCompany());
          }
          if (_tmpComapanyB2b.getNameCompany() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpComapanyB2b.getNameCompany());
          }
          if (_tmpComapanyB2b.getLogoCompany() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpComapanyB2b.getLogoCompany());
          }
          if (_tmpComapanyB2b.getSlugCompany() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpComapanyB2b.getSlugCompany());
          }
          if (_tmpComapanyB2b.getTeamId() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindLong(22, _tmpComapanyB2b.getTeamId());
          }
        } else {
          // With no company, all five company columns are NULL. getUser treats five NULLs as no
          // company, so a company whose fields are all null is also read back as null.
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
      }
    };
    // Updates only the two token columns of the matching row.
    this.__updateAdapterOfUserTokenDatabaseUpdate = new EntityDeletionOrUpdateAdapter<UserTokenDatabaseUpdate>(__db) {
      @Override
      protected String createQuery() {
        // primary_key is set to itself, because bind writes the same key into the SET slot and the
        // WHERE slot. OR ABORT makes a constraint conflict fail the statement, while a key with no
        // row simply changes nothing.
        return "UPDATE OR ABORT `users` SET `primary_key` = ?,`access_token` = ?,`refresh_token` = ? WHERE `primary_key` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UserTokenDatabaseUpdate value) {
        // For example, with primaryKey 1 the statement runs as SET primary_key = 1, access_token =
        // ?, refresh_token = ? WHERE primary_key = 1.
        stmt.bindLong(1, value.getPrimaryKey());
        if (value.getAccessToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccessToken());
        }
        if (value.getRefreshToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRefreshToken());
        }
        stmt.bindLong(4, value.getPrimaryKey());
      }
    };
    // Updates only communication_language, using the same key-to-itself pattern as the token
    // update.
    this.__updateAdapterOfUserCommunicationLanguageDatabaseUpdate = new EntityDeletionOrUpdateAdapter<UserCommunicationLanguageDatabaseUpdate>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `users` SET `primary_key` = ?,`communication_language` = ? WHERE `primary_key` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt,
          UserCommunicationLanguageDatabaseUpdate value) {
        // Slot 1 and slot 3 both receive the key, which keeps the row's primary_key unchanged
        // while selecting it.
        stmt.bindLong(1, value.getPrimaryKey());
        if (value.getCommunicationLanguage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCommunicationLanguage());
        }
        stmt.bindLong(3, value.getPrimaryKey());
      }
    };
    // Updates only the email_marketing column of the matching row.
    this.__updateAdapterOfUserEmailMarketingDatabaseUpdate = new EntityDeletionOrUpdateAdapter<UserEmailMarketingDatabaseUpdate>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `users` SET `primary_key` = ?,`email_marketing` = ? WHERE `primary_key` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UserEmailMarketingDatabaseUpdate value) {
        stmt.bindLong(1, value.getPrimaryKey());
        final int _tmp;
        // Binds only 1 or 0. Unlike the insert path, this update has no NULL branch for
        // email_marketing.
        _tmp = value.getEmailMarketing() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getPrimaryKey());
      }
    };
    // Holds the delete as a shared statement so that repeated calls can reuse one compiled
    // statement.
    this.__preparedStmtOfDeleteUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row in users, not just one user.
        final String _query = "DELETE FROM users";
        return _query;
      }
    };
  }

  @Override
  public Object insertUser(final UserDatabaseEntity user,
      final Continuation<? super Unit> continuation) {
    // The true argument is the inTransaction flag. The Callable does the work once the coroutine
    // runs it.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // rolls the insert back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserDatabaseEntity.insert(user);
          __db.setTransactionSuccessful();
          // Returns Kotlin's Unit, the result type of the suspend function.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateUserToken(final UserTokenDatabaseUpdate update,
      final Continuation<? super Unit> continuation) {
    // Follows the same transaction pattern as insertUser, but calls handle on the token update
    // adapter.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of changed rows, and that count is ignored. An update for a
          // key with no row therefore completes without error.
          __updateAdapterOfUserTokenDatabaseUpdate.handle(update);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateCommunicationLanguage(final UserCommunicationLanguageDatabaseUpdate update,
      final Continuation<? super Unit> continuation) {
    // Follows the same transaction shape as the other writes, applied to the language update
    // adapter.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfUserCommunicationLanguageDatabaseUpdate.handle(update);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateEmailMarketing(final UserEmailMarketingDatabaseUpdate update,
      final Continuation<? super Unit> continuation) {
    // Follows the same transaction shape as the other writes, applied to the email marketing
    // update adapter.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfUserEmailMarketingDatabaseUpdate.handle(update);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteUser(final Continuation<? super Unit> continuation) {
    // Unlike the adapter-based writes, this method manages the shared statement itself, nesting
    // the transaction inside the acquire and release.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in the outer finally. This
        // returns it for reuse even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUser.acquire();
        try {
          __db.beginTransaction();
          try {
            // Runs the DELETE. The number of removed rows is not used.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteUser.release(_stmt);
        }
      }
    }, continuation);
  }

  // Reads one user by primary key. It returns null when no row exists.
  @Override
  public Object getUser(final int primaryKey,
      final Continuation<? super UserDatabaseEntity> continuation) {
    final String _sql = "SELECT * FROM users WHERE primary_key = ?";
    // Acquires the query with room for one argument, binds it before the coroutine runs, and
    // releases it in the finally of call after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, primaryKey);
    // The signal is passed to CoroutinesRoom.execute so that cancelling the calling coroutine can
    // cancel the running read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false is the inTransaction flag, so this read is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserDatabaseEntity>() {
      @Override
      public UserDatabaseEntity call() throws Exception {
        // Passing null here means the query itself gets no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * is mapped by column name, so the table's column order does not matter. A
          // missing column throws here, before any row is read.
          final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_key");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
          final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_token");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfUserVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
          final int _cursorIndexOfIsFreemium = CursorUtil.getColumnIndexOrThrow(_cursor, "is_freemium");
          final int _cursorIndexOfIsOldFreemium = CursorUtil.getColumnIndexOrThrow(_cursor, "is_old_freemium");
          final int _cursorIndexOfIsAiPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "is_ai_premium");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfReferralCode = CursorUtil.getColumnIndexOrThrow(_cursor, "referral_code");
          final int _cursorIndexOfIs4booksPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "is_4books_premium");
          final int _cursorIndexOfIsTheUpdatePremium = CursorUtil.getColumnIndexOrThrow(_cursor, "is_the_update_premium");
          final int _cursorIndexOfCommunicationLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "communication_language");
          final int _cursorIndexOfEmailMarketing = CursorUtil.getColumnIndexOrThrow(_cursor, "email_marketing");
          final int _cursorIndexOfIdCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "id_company");
          final int _cursorIndexOfNameCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "name_company");
          final int _cursorIndexOfLogoCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_company");
          final int _cursorIndexOfSlugCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "slug_company");
          final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "team_id");
          final UserDatabaseEntity _result;
          // Only the first row is used. When no row matches the key, the result is null instead of
          // an exception.
          if(_cursor.moveToFirst()) {
            final int _tmpPrimaryKey;
            _tmpPrimaryKey = _cursor.getInt(_cursorIndexOfPrimaryKey);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpAccessToken;
            // Text columns are checked for NULL first so that a stored NULL comes back as Java
            // null.
            if (_cursor.isNull(_cursorIndexOfAccessToken)) {
              _tmpAccessToken = null;
            } else {
              _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
            }
            final String _tmpRefreshToken;
            if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
              _tmpRefreshToken = null;
            } else {
              _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
            }
            final boolean _tmpIsNew;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsNew);
            // Any nonzero integer reads as true. For example, a stored 2 becomes true, not only 1.
            _tmpIsNew = _tmp != 0;
            final boolean _tmpUserVerified;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUserVerified);
            _tmpUserVerified = _tmp_1 != 0;
            final Boolean _tmpIsFreemium;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsFreemium)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsFreemium);
            }
            // NULL stays null. Otherwise 0 gives false and any other value gives true, which
            // mirrors the three states written by the insert binding.
            _tmpIsFreemium = _tmp_2 == null ? null : _tmp_2 != 0;
            final Boolean _tmpIsOldFreemium;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsOldFreemium)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsOldFreemium);
            }
            _tmpIsOldFreemium = _tmp_3 == null ? null : _tmp_3 != 0;
            final Boolean _tmpIsAiPremium;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsAiPremium)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsAiPremium);
            }
            _tmpIsAiPremium = _tmp_4 == null ? null : _tmp_4 != 0;
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpReferralCode;
            if (_cursor.isNull(_cursorIndexOfReferralCode)) {
              _tmpReferralCode = null;
            } else {
              _tmpReferralCode = _cursor.getString(_cursorIndexOfReferralCode);
            }
            final Boolean _tmpIs4booksPremium;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIs4booksPremium)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIs4booksPremium);
            }
            _tmpIs4booksPremium = _tmp_5 == null ? null : _tmp_5 != 0;
            final Boolean _tmpIsTheUpdatePremium;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfIsTheUpdatePremium)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsTheUpdatePremium);
            }
            _tmpIsTheUpdatePremium = _tmp_6 == null ? null : _tmp_6 != 0;
            final String _tmpCommunicationLanguage;
            if (_cursor.isNull(_cursorIndexOfCommunicationLanguage)) {
              _tmpCommunicationLanguage = null;
            } else {
              _tmpCommunicationLanguage = _cursor.getString(_cursorIndexOfCommunicationLanguage);
            }
            final Boolean _tmpEmailMarketing;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfEmailMarketing)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfEmailMarketing);
            }
            _tmpEmailMarketing = _tmp_7 == null ? null : _tmp_7 != 0;
            final CompanyB2bEmbeddedEntity _tmpComapanyB2b;
            // The company is built when at least one of its five columns is non-NULL. For example,
            // a row with only team_id = 7 yields a company with a null id, name, logo and slug and
            // a teamId of 7.
            if (!(_cursor.isNull(_cursorIndexOfIdCompany) && _cursor.isNull(_cursorIndexOfNameCompany) && _cursor.isNull(_cursorIndexOfLogoCompany) && _cursor.isNull(_cursorIndexOfSlugCompany) && _cursor.isNull(_cursorIndexOfTeamId))) {
              final Integer _tmpIdCompany;
              if (_cursor.isNull(_cursorIndexOfIdCompany)) {
                _tmpIdCompany = null;
              } else {
                _tmpIdCompany = _cursor.getInt(_cursorIndexOfIdCompany);
              }
              final String _tmpNameCompany;
              if (_cursor.isNull(_cursorIndexOfNameCompany)) {
                _tmpNameCompany = null;
              } else {
                _tmpNameCompany = _cursor.getString(_cursorIndexOfNameCompany);
              }
              final String _tmpLogoCompany;
              if (_cursor.isNull(_cursorIndexOfLogoCompany)) {
                _tmpLogoCompany = null;
              } else {
                _tmpLogoCompany = _cursor.getString(_cursorIndexOfLogoCompany);
              }
              final String _tmpSlugCompany;
              if (_cursor.isNull(_cursorIndexOfSlugCompany)) {
                _tmpSlugCompany = null;
              } else {
                _tmpSlugCompany = _cursor.getString(_cursorIndexOfSlugCompany);
              }
              final Integer _tmpTeamId;
              if (_cursor.isNull(_cursorIndexOfTeamId)) {
                _tmpTeamId = null;
              } else {
                _tmpTeamId = _cursor.getInt(_cursorIndexOfTeamId);
              }
              // Arguments are positional in the order id, name, logo, slug and team, matching the
              // bind order in the insert.
              _tmpComapanyB2b = new CompanyB2bEmbeddedEntity(_tmpIdCompany,_tmpNameCompany,_tmpLogoCompany,_tmpSlugCompany,_tmpTeamId);
            } else {
              _tmpComapanyB2b = null;
            }
            // Arguments are passed in column order, with the company last. The constructor takes
            // 18 values, because the five company columns collapse into one object.
            _result = new UserDatabaseEntity(_tmpPrimaryKey,_tmpId,_tmpAccessToken,_tmpRefreshToken,_tmpIsNew,_tmpUserVerified,_tmpIsFreemium,_tmpIsOldFreemium,_tmpIsAiPremium,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpReferralCode,_tmpIs4booksPremium,_tmpIsTheUpdatePremium,_tmpCommunicationLanguage,_tmpEmailMarketing,_tmpComapanyB2b);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query both run even when mapping a column throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    // No converter classes are listed, because every value here is a string, an integer or a
    // boolean mapped inline.
    return Collections.emptyList();
  }
}
