/*
 * Implements AppRoomDatabase for Room. createOpenHelper hands SQLite a RoomOpenHelper whose
 * delegate creates the tables in a new file, drops them when the file must be rebuilt, and checks
 * the on-disk schema against the expected one before the database is used. Version 4 and the
 * identity hash tie that check to the row written into room_master_table, so schema, hash and
 * version have to change together. Each DAO accessor builds its DAO once and caches it in a
 * volatile field, locking on the database object. The base class reads the converter, spec and
 * auto-migration lists while being set up.
 */
package it.jalbedex.app.data.datasource.database.app;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import it.jalbedex.app.data.repository.user.database.UserDao;
import it.jalbedex.app.data.repository.user.database.UserDao_Impl;
import it.jalbedex.app.data.repository.abtest.database.AbTestDao;
import it.jalbedex.app.data.repository.abtest.database.AbTestDao_Impl;
import it.jalbedex.app.data.repository.visitor.database.VisitorDao;
import it.jalbedex.app.data.repository.visitor.database.VisitorDao_Impl;
import it.jalbedex.app.data.repository.onboarding.database.OnboardingDao;
import it.jalbedex.app.data.repository.onboarding.database.OnboardingDao_Impl;
import it.jalbedex.app.data.repository.user.settings.read.database.ReadSettingsDao;
import it.jalbedex.app.data.repository.user.settings.read.database.ReadSettingsDao_Impl;
import it.jalbedex.app.data.repository.user.settings.player.database.PlayerSettingsDao;
import it.jalbedex.app.data.repository.user.settings.player.database.PlayerSettingsDao_Impl;
import it.jalbedex.app.data.repository.user.settings.app.database.AppSettingsDao;
import it.jalbedex.app.data.repository.user.settings.app.database.AppSettingsDao_Impl;
import it.jalbedex.app.data.repository.user.language.database.LanguageDao;
import it.jalbedex.app.data.repository.user.language.database.LanguageDao_Impl;
import it.jalbedex.app.data.repository.popup.database.PopUpDao;
import it.jalbedex.app.data.repository.popup.database.PopUpDao_Impl;
import it.jalbedex.app.data.repository.update.database.UpdateDao;
import it.jalbedex.app.data.repository.update.database.UpdateDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app database at version 4: the signed-in user, A/B tests, the visitor id, onboarding choices,
 * settings, languages, pop-ups and the last update request. Each table appears in createAllTables,
 * dropAllTables, onValidateSchema, the invalidation tracker and clearAllTables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppRoomDatabase_Impl extends AppRoomDatabase {
  // Stays null until the first userDao() call. It is volatile so that a thread reading it outside
  // the lock sees either null or a fully built DAO.
  private volatile UserDao _userDao;

  // Set once by abTestDao(), following the same lazy pattern as _userDao.
  private volatile AbTestDao _abTestDao;

  // Set once by visitorDao().
  private volatile VisitorDao _visitorDao;

  // Set once by onboardingDao().
  private volatile OnboardingDao _onboardingDao;

  // Set once by readSettingsDao().
  private volatile ReadSettingsDao _readSettingsDao;

  // Set once by playerSettingsDao().
  private volatile PlayerSettingsDao _playerSettingsDao;

  // Set once by appSettingsDao().
  private volatile AppSettingsDao _appSettingsDao;

  // Set once by languageDao().
  private volatile LanguageDao _languageDao;

  // Set once by popUpDao().
  private volatile PopUpDao _popUpDao;

  // Set once by updateDao().
  private volatile UpdateDao _updateDao;

  // Called by the base class during initialisation. It only assembles the helper. The file itself
  // opens later, on the first request for a readable or writable database, and that is when the
  // delegate below runs.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 4 is compared with the file's user_version. A new file gets createAllTables, an
    // older one gets the migrations registered with Room, and a rebuild goes through dropAllTables
    // and then createAllTables. The two strings after the delegate are the identity hash, which
    // must match room_master_table, and a legacy hash the helper also accepts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      // Runs for a new file and after dropAllTables. IF NOT EXISTS stops it from failing when some
      // tables are already present.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Rows are keyed on primary_key, a column separate from id. Besides the key, only id, the
        // two tokens, is_new and verified are NOT NULL. The other flags are nullable INTEGER
        // columns, so null is a third state next to 0 and 1.
        db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`primary_key` INTEGER NOT NULL, `id` INTEGER NOT NULL, `access_token` TEXT NOT NULL, `refresh_token` TEXT NOT NULL, `is_new` INTEGER NOT NULL, `verified` INTEGER NOT NULL, `is_freemium` INTEGER, `is_old_freemium` INTEGER, `is_ai_premium` INTEGER, `first_name` TEXT, `last_name` TEXT, `email` TEXT, `referral_code` TEXT, `is_4books_premium` INTEGER, `is_the_update_premium` INTEGER, `communication_language` TEXT, `email_marketing` INTEGER, `id_company` INTEGER, `name_company` TEXT, `logo_company` TEXT, `slug_company` TEXT, `team_id` INTEGER, PRIMARY KEY(`primary_key`))");
        // One row per test slug. hasVisitorId and isBindWithVisitorId keep their camelCase names,
        // and the validation below must spell them identically or the comparison fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ab_tests` (`slug` TEXT NOT NULL, `variant` TEXT NOT NULL, `date` TEXT NOT NULL, `fetch_status` TEXT NOT NULL, `status` TEXT NOT NULL, `hasVisitorId` INTEGER NOT NULL, `isBindWithVisitorId` INTEGER NOT NULL, PRIMARY KEY(`slug`))");
        // Keyed by the id itself, so inserting the same id twice hits the primary key instead of
        // adding a row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `visitor` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The three onboarding tables share one shape: a single TEXT id that is also the key. Each
        // therefore holds a set of ids without duplicates.
        db.execSQL("CREATE TABLE IF NOT EXISTS `onboarding_category` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `onboarding_skill` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `onboarding_abstract` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // dark_theme and need_read_tutorial are booleans stored as INTEGER, and font_size is a
        // plain number.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_read_settings` (`id` INTEGER NOT NULL, `dark_theme` INTEGER NOT NULL, `font_size` INTEGER NOT NULL, `need_read_tutorial` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `settings_player` (`id` INTEGER NOT NULL, `auto_play` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `settings_app` (`id` INTEGER NOT NULL, `theme` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by language rather than language_code, so two rows may share a code but not a
        // language.
        db.execSQL("CREATE TABLE IF NOT EXISTS `languages` (`language` TEXT NOT NULL, `language_code` TEXT NOT NULL, PRIMARY KEY(`language`))");
        // One row per pop-up id, with its date and version stored beside it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pop_up` (`pop_up_id` TEXT NOT NULL, `date` TEXT NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`pop_up_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `update_last_request` (`id` INTEGER NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // This table holds the identity hash of the schema the file was built with. RoomOpenHelper
        // reads it on each open and throws if it matches neither hash passed to it, which catches
        // a schema change made without a version bump.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row, so running createAllTables again after a rebuild
        // overwrites the hash instead of failing on the key.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '25577d47816d3b9dcfb36d6386a2660e')");
      }

      // Called only when the file is rebuilt rather than migrated. Every table created above must
      // also be dropped here, or the createAllTables that follows would leave that table in its
      // old form.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `users`");
        db.execSQL("DROP TABLE IF EXISTS `ab_tests`");
        db.execSQL("DROP TABLE IF EXISTS `visitor`");
        db.execSQL("DROP TABLE IF EXISTS `onboarding_category`");
        db.execSQL("DROP TABLE IF EXISTS `onboarding_skill`");
        db.execSQL("DROP TABLE IF EXISTS `onboarding_abstract`");
        db.execSQL("DROP TABLE IF EXISTS `user_read_settings`");
        db.execSQL("DROP TABLE IF EXISTS `settings_player`");
        db.execSQL("DROP TABLE IF EXISTS `settings_app`");
        db.execSQL("DROP TABLE IF EXISTS `languages`");
        db.execSQL("DROP TABLE IF EXISTS `pop_up`");
        db.execSQL("DROP TABLE IF EXISTS `update_last_request`");
        // mCallbacks is copied once into a local and is null when the builder received no
        // callbacks, hence the check before the loop.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Tells each callback that all rows were lost. This happens after the drops and before
            // the tables are created again.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs only for a newly created file, after createAllTables. It creates nothing itself and
      // only passes the event on to the callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, after creation or migration and after the identity check, so the
      // schema is settled by then.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stored first, so the base class holds the open connection before the tracker and the
        // callbacks run.
        mDatabase = db;
        // Prepares change tracking on this connection, so writes to the tables named in
        // createInvalidationTracker reach the queries that observe them.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Removes any FTS sync triggers before migrations rewrite tables. The empty shadow-table map
      // in createInvalidationTracker shows this schema declares no FTS tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Left empty because, with no FTS tables, there are no sync triggers to restore after
      // migrating.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Runs after the file is created or migrated. It compares each table, in creation order,
      // with what TableInfo.read finds on disk, and returns at the first mismatch; RoomOpenHelper
      // then throws instead of opening the database.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Sized for the 22 users columns. Each entry must agree with the CREATE TABLE statement in
        // name, type, nullability and key position.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(22);
        // The Column arguments are name, SQLite type, notNull, primary key position and default.
        // primary_key is NOT NULL with position 1, making it the first and only key column, while
        // id has position 0, meaning it is not part of the key.
        _columnsUsers.put("primary_key", new TableInfo.Column("primary_key", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("access_token", new TableInfo.Column("access_token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("refresh_token", new TableInfo.Column("refresh_token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("is_new", new TableInfo.Column("is_new", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("verified", new TableInfo.Column("verified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // From here on the users columns are nullable. A migration that added one of them as NOT
        // NULL would leave the file out of step with this map and fail the check.
        _columnsUsers.put("is_freemium", new TableInfo.Column("is_freemium", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("is_old_freemium", new TableInfo.Column("is_old_freemium", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("is_ai_premium", new TableInfo.Column("is_ai_premium", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("referral_code", new TableInfo.Column("referral_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("is_4books_premium", new TableInfo.Column("is_4books_premium", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("is_the_update_premium", new TableInfo.Column("is_the_update_premium", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("communication_language", new TableInfo.Column("communication_language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("email_marketing", new TableInfo.Column("email_marketing", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("id_company", new TableInfo.Column("id_company", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("name_company", new TableInfo.Column("name_company", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("logo_company", new TableInfo.Column("logo_company", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("slug_company", new TableInfo.Column("slug_company", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("team_id", new TableInfo.Column("team_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty, so the live table must carry no foreign keys. A foreign key left
        // behind by a migration makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        // Reads the table as it actually exists. A missing table yields no columns, so the
        // comparison below fails rather than passing.
        final TableInfo _existingUsers = TableInfo.read(db, "users");
        if (!_infoUsers.equals(_existingUsers)) {
          // The message names the table and its entity class and prints the expected and found
          // descriptions one after the other, so the differing column can be found.
          return new RoomOpenHelper.ValidationResult(false, "users(it.jalbedex.app.data.repository.user.database.UserDatabaseEntity).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        // Seven columns, all NOT NULL, keyed on slug.
        final HashMap<String, TableInfo.Column> _columnsAbTests = new HashMap<String, TableInfo.Column>(7);
        _columnsAbTests.put("slug", new TableInfo.Column("slug", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbTests.put("variant", new TableInfo.Column("variant", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbTests.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbTests.put("fetch_status", new TableInfo.Column("fetch_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbTests.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The booleans are checked as INTEGER NOT NULL, matching their declaration in
        // createAllTables.
        _columnsAbTests.put("hasVisitorId", new TableInfo.Column("hasVisitorId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbTests.put("isBindWithVisitorId", new TableInfo.Column("isBindWithVisitorId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAbTests = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAbTests = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAbTests = new TableInfo("ab_tests", _columnsAbTests, _foreignKeysAbTests, _indicesAbTests);
        final TableInfo _existingAbTests = TableInfo.read(db, "ab_tests");
        if (!_infoAbTests.equals(_existingAbTests)) {
          return new RoomOpenHelper.ValidationResult(false, "ab_tests(it.jalbedex.app.data.repository.abtest.database.AbTestDatabaseEntity).\n"
                  + " Expected:\n" + _infoAbTests + "\n"
                  + " Found:\n" + _existingAbTests);
        }
        // The visitor check and the three onboarding checks share one shape: a TEXT id that is NOT
        // NULL and the first key column.
        final HashMap<String, TableInfo.Column> _columnsVisitor = new HashMap<String, TableInfo.Column>(1);
        _columnsVisitor.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVisitor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVisitor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVisitor = new TableInfo("visitor", _columnsVisitor, _foreignKeysVisitor, _indicesVisitor);
        final TableInfo _existingVisitor = TableInfo.read(db, "visitor");
        if (!_infoVisitor.equals(_existingVisitor)) {
          return new RoomOpenHelper.ValidationResult(false, "visitor(it.jalbedex.app.data.repository.visitor.database.VisitorDatabaseEntity).\n"
                  + " Expected:\n" + _infoVisitor + "\n"
                  + " Found:\n" + _existingVisitor);
        }
        final HashMap<String, TableInfo.Column> _columnsOnboardingCategory = new HashMap<String, TableInfo.Column>(1);
        _columnsOnboardingCategory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOnboardingCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOnboardingCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOnboardingCategory = new TableInfo("onboarding_category", _columnsOnboardingCategory, _foreignKeysOnboardingCategory, _indicesOnboardingCategory);
        final TableInfo _existingOnboardingCategory = TableInfo.read(db, "onboarding_category");
        if (!_infoOnboardingCategory.equals(_existingOnboardingCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "onboarding_category(it.jalbedex.app.data.repository.onboarding.database.OnboardingCategoryDatabaseEntity).\n"
                  + " Expected:\n" + _infoOnboardingCategory + "\n"
                  + " Found:\n" + _existingOnboardingCategory);
        }
        // Same shape as onboarding_category.
        final HashMap<String, TableInfo.Column> _columnsOnboardingSkill = new HashMap<String, TableInfo.Column>(1);
        _columnsOnboardingSkill.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOnboardingSkill = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOnboardingSkill = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOnboardingSkill = new TableInfo("onboarding_skill", _columnsOnboardingSkill, _foreignKeysOnboardingSkill, _indicesOnboardingSkill);
        final TableInfo _existingOnboardingSkill = TableInfo.read(db, "onboarding_skill");
        if (!_infoOnboardingSkill.equals(_existingOnboardingSkill)) {
          return new RoomOpenHelper.ValidationResult(false, "onboarding_skill(it.jalbedex.app.data.repository.onboarding.database.OnboardingSkillDatabaseEntity).\n"
                  + " Expected:\n" + _infoOnboardingSkill + "\n"
                  + " Found:\n" + _existingOnboardingSkill);
        }
        // Same shape again, for onboarding_abstract.
        final HashMap<String, TableInfo.Column> _columnsOnboardingAbstract = new HashMap<String, TableInfo.Column>(1);
        _columnsOnboardingAbstract.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOnboardingAbstract = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOnboardingAbstract = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOnboardingAbstract = new TableInfo("onboarding_abstract", _columnsOnboardingAbstract, _foreignKeysOnboardingAbstract, _indicesOnboardingAbstract);
        final TableInfo _existingOnboardingAbstract = TableInfo.read(db, "onboarding_abstract");
        if (!_infoOnboardingAbstract.equals(_existingOnboardingAbstract)) {
          return new RoomOpenHelper.ValidationResult(false, "onboarding_abstract(it.jalbedex.app.data.repository.onboarding.database.OnboardingAbstractDatabaseEntity).\n"
                  + " Expected:\n" + _infoOnboardingAbstract + "\n"
                  + " Found:\n" + _existingOnboardingAbstract);
        }
        // Four INTEGER NOT NULL columns, keyed on id.
        final HashMap<String, TableInfo.Column> _columnsUserReadSettings = new HashMap<String, TableInfo.Column>(4);
        _columnsUserReadSettings.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserReadSettings.put("dark_theme", new TableInfo.Column("dark_theme", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserReadSettings.put("font_size", new TableInfo.Column("font_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserReadSettings.put("need_read_tutorial", new TableInfo.Column("need_read_tutorial", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserReadSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserReadSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserReadSettings = new TableInfo("user_read_settings", _columnsUserReadSettings, _foreignKeysUserReadSettings, _indicesUserReadSettings);
        final TableInfo _existingUserReadSettings = TableInfo.read(db, "user_read_settings");
        if (!_infoUserReadSettings.equals(_existingUserReadSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "user_read_settings(it.jalbedex.app.data.repository.user.settings.read.database.ReadSettingsDatabaseEntity).\n"
                  + " Expected:\n" + _infoUserReadSettings + "\n"
                  + " Found:\n" + _existingUserReadSettings);
        }
        // An id key plus the single auto_play flag.
        final HashMap<String, TableInfo.Column> _columnsSettingsPlayer = new HashMap<String, TableInfo.Column>(2);
        _columnsSettingsPlayer.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsPlayer.put("auto_play", new TableInfo.Column("auto_play", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSettingsPlayer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSettingsPlayer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSettingsPlayer = new TableInfo("settings_player", _columnsSettingsPlayer, _foreignKeysSettingsPlayer, _indicesSettingsPlayer);
        final TableInfo _existingSettingsPlayer = TableInfo.read(db, "settings_player");
        if (!_infoSettingsPlayer.equals(_existingSettingsPlayer)) {
          return new RoomOpenHelper.ValidationResult(false, "settings_player(it.jalbedex.app.data.repository.user.settings.player.database.PlayerSettingsDatabaseEntity).\n"
                  + " Expected:\n" + _infoSettingsPlayer + "\n"
                  + " Found:\n" + _existingSettingsPlayer);
        }
        // theme is TEXT NOT NULL with no default declared, so every row must supply a theme.
        final HashMap<String, TableInfo.Column> _columnsSettingsApp = new HashMap<String, TableInfo.Column>(2);
        _columnsSettingsApp.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsApp.put("theme", new TableInfo.Column("theme", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSettingsApp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSettingsApp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSettingsApp = new TableInfo("settings_app", _columnsSettingsApp, _foreignKeysSettingsApp, _indicesSettingsApp);
        final TableInfo _existingSettingsApp = TableInfo.read(db, "settings_app");
        if (!_infoSettingsApp.equals(_existingSettingsApp)) {
          return new RoomOpenHelper.ValidationResult(false, "settings_app(it.jalbedex.app.data.repository.user.settings.app.database.AppSettingsDatabaseEntity).\n"
                  + " Expected:\n" + _infoSettingsApp + "\n"
                  + " Found:\n" + _existingSettingsApp);
        }
        // language is the key and language_code is a required TEXT column.
        final HashMap<String, TableInfo.Column> _columnsLanguages = new HashMap<String, TableInfo.Column>(2);
        _columnsLanguages.put("language", new TableInfo.Column("language", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguages.put("language_code", new TableInfo.Column("language_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLanguages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLanguages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLanguages = new TableInfo("languages", _columnsLanguages, _foreignKeysLanguages, _indicesLanguages);
        final TableInfo _existingLanguages = TableInfo.read(db, "languages");
        if (!_infoLanguages.equals(_existingLanguages)) {
          return new RoomOpenHelper.ValidationResult(false, "languages(it.jalbedex.app.data.repository.user.language.database.LanguageDatabaseEntity).\n"
                  + " Expected:\n" + _infoLanguages + "\n"
                  + " Found:\n" + _existingLanguages);
        }
        // Three columns, all NOT NULL, keyed on pop_up_id.
        final HashMap<String, TableInfo.Column> _columnsPopUp = new HashMap<String, TableInfo.Column>(3);
        _columnsPopUp.put("pop_up_id", new TableInfo.Column("pop_up_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPopUp.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPopUp.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPopUp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPopUp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPopUp = new TableInfo("pop_up", _columnsPopUp, _foreignKeysPopUp, _indicesPopUp);
        final TableInfo _existingPopUp = TableInfo.read(db, "pop_up");
        if (!_infoPopUp.equals(_existingPopUp)) {
          return new RoomOpenHelper.ValidationResult(false, "pop_up(it.jalbedex.app.data.repository.popup.database.PopUpDatabaseEntity).\n"
                  + " Expected:\n" + _infoPopUp + "\n"
                  + " Found:\n" + _existingPopUp);
        }
        // The last table checked, with the same two-INTEGER shape as settings_player.
        final HashMap<String, TableInfo.Column> _columnsUpdateLastRequest = new HashMap<String, TableInfo.Column>(2);
        _columnsUpdateLastRequest.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdateLastRequest.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUpdateLastRequest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUpdateLastRequest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUpdateLastRequest = new TableInfo("update_last_request", _columnsUpdateLastRequest, _foreignKeysUpdateLastRequest, _indicesUpdateLastRequest);
        final TableInfo _existingUpdateLastRequest = TableInfo.read(db, "update_last_request");
        if (!_infoUpdateLastRequest.equals(_existingUpdateLastRequest)) {
          return new RoomOpenHelper.ValidationResult(false, "update_last_request(it.jalbedex.app.data.repository.update.database.LastUpdateRequestDatabaseEntity).\n"
                  + " Expected:\n" + _infoUpdateLastRequest + "\n"
                  + " Found:\n" + _existingUpdateLastRequest);
        }
        // Reached only when all twelve tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "25577d47816d3b9dcfb36d6386a2660e", "8a3bd56027a9edea4adb7eeb81704ec6");
    // config.name is the file name given to Room's builder, which DataModule sets to APP_DATABASE.
    // The RoomOpenHelper becomes the callback SQLite calls on create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the builder's configuration, so that configuration chooses the SQLite
    // helper implementation.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because no FTS tables exist, so no shadow tables map to a content table. Likewise no
    // views are declared.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Every table is listed, so a change to any of them reaches the queries observing it. A table
    // added to the schema but left off this list would change without notifying those queries.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "users","ab_tests","visitor","onboarding_category","onboarding_skill","onboarding_abstract","user_read_settings","settings_player","settings_app","languages","pop_up","update_last_request");
  }

  // Empties every table but keeps the schema, then compacts the file.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // Opens the file if it is not open yet, which runs creation or migration first.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All the deletes share one transaction, so a failure part-way leaves every table as it was.
      super.beginTransaction();
      // DELETE rather than DROP keeps the tables. With no foreign keys, the order of the deletes
      // does not matter.
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `ab_tests`");
      _db.execSQL("DELETE FROM `visitor`");
      _db.execSQL("DELETE FROM `onboarding_category`");
      _db.execSQL("DELETE FROM `onboarding_skill`");
      _db.execSQL("DELETE FROM `onboarding_abstract`");
      _db.execSQL("DELETE FROM `user_read_settings`");
      _db.execSQL("DELETE FROM `settings_player`");
      _db.execSQL("DELETE FROM `settings_app`");
      _db.execSQL("DELETE FROM `languages`");
      _db.execSQL("DELETE FROM `pop_up`");
      _db.execSQL("DELETE FROM `update_last_request`");
      super.setTransactionSuccessful();
    } finally {
      // Commits if setTransactionSuccessful was reached and rolls back otherwise. The cleanup
      // below runs in both cases, including after a failed delete.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When called within an outer transaction,
      // endTransaction only closes the nested level, inTransaction stays true, and the file is not
      // compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Lists, for each DAO, the converter classes its implementation needs. The base class checks
  // these against the converters supplied to the builder during setup.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AbTestDao.class, AbTestDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VisitorDao.class, VisitorDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OnboardingDao.class, OnboardingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReadSettingsDao.class, ReadSettingsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlayerSettingsDao.class, PlayerSettingsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AppSettingsDao.class, AppSettingsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LanguageDao.class, LanguageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PopUpDao.class, PopUpDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UpdateDao.class, UpdateDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Left empty because no auto-migration needs a spec class, so none has to be supplied to the
    // builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // The one automatic migration: version 3 gains the settings_app table.
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Room adds these to the migrations given to its builder. DataModule gives none for this
    // database, so this list is its only upgrade route.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new AppRoomDatabase_AutoMigration_3_4_Impl());
    return _autoMigrations;
  }

  // The fast path reads the volatile field without locking, so only the earliest callers reach the
  // synchronized block. There, the second null check stops two threads that both saw null from
  // each building a DAO.
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      // All ten accessors lock on this same object, so the first-time creation of different DAOs
      // is serialised as well.
      synchronized(this) {
        if(_userDao == null) {
          // The DAO receives this database and runs its queries through it.
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  // Same double-checked pattern as userDao(), caching into _abTestDao.
  @Override
  public AbTestDao abTestDao() {
    if (_abTestDao != null) {
      return _abTestDao;
    } else {
      synchronized(this) {
        if(_abTestDao == null) {
          _abTestDao = new AbTestDao_Impl(this);
        }
        return _abTestDao;
      }
    }
  }

  // Same pattern, caching into _visitorDao.
  @Override
  public VisitorDao visitorDao() {
    if (_visitorDao != null) {
      return _visitorDao;
    } else {
      synchronized(this) {
        if(_visitorDao == null) {
          _visitorDao = new VisitorDao_Impl(this);
        }
        return _visitorDao;
      }
    }
  }

  // One OnboardingDao serves all three onboarding tables' accessor, created on first call.
  @Override
  public OnboardingDao onboardingDao() {
    if (_onboardingDao != null) {
      return _onboardingDao;
    } else {
      synchronized(this) {
        if(_onboardingDao == null) {
          _onboardingDao = new OnboardingDao_Impl(this);
        }
        return _onboardingDao;
      }
    }
  }

  // Same lazy, locked creation as the other accessors.
  @Override
  public ReadSettingsDao readSettingsDao() {
    if (_readSettingsDao != null) {
      return _readSettingsDao;
    } else {
      synchronized(this) {
        if(_readSettingsDao == null) {
          _readSettingsDao = new ReadSettingsDao_Impl(this);
        }
        return _readSettingsDao;
      }
    }
  }

  // Same pattern, caching into _playerSettingsDao.
  @Override
  public PlayerSettingsDao playerSettingsDao() {
    if (_playerSettingsDao != null) {
      return _playerSettingsDao;
    } else {
      synchronized(this) {
        if(_playerSettingsDao == null) {
          _playerSettingsDao = new PlayerSettingsDao_Impl(this);
        }
        return _playerSettingsDao;
      }
    }
  }

  // Same pattern, caching into _appSettingsDao.
  @Override
  public AppSettingsDao appSettingsDao() {
    if (_appSettingsDao != null) {
      return _appSettingsDao;
    } else {
      synchronized(this) {
        if(_appSettingsDao == null) {
          _appSettingsDao = new AppSettingsDao_Impl(this);
        }
        return _appSettingsDao;
      }
    }
  }

  // Same pattern, caching into _languageDao.
  @Override
  public LanguageDao languageDao() {
    if (_languageDao != null) {
      return _languageDao;
    } else {
      synchronized(this) {
        if(_languageDao == null) {
          _languageDao = new LanguageDao_Impl(this);
        }
        return _languageDao;
      }
    }
  }

  // Same pattern, caching into _popUpDao.
  @Override
  public PopUpDao popUpDao() {
    if (_popUpDao != null) {
      return _popUpDao;
    } else {
      synchronized(this) {
        if(_popUpDao == null) {
          _popUpDao = new PopUpDao_Impl(this);
        }
        return _popUpDao;
      }
    }
  }

  // The last accessor, using the same pattern and caching into _updateDao.
  @Override
  public UpdateDao updateDao() {
    if (_updateDao != null) {
      return _updateDao;
    } else {
      synchronized(this) {
        if(_updateDao == null) {
          _updateDao = new UpdateDao_Impl(this);
        }
        return _updateDao;
      }
    }
  }
}
