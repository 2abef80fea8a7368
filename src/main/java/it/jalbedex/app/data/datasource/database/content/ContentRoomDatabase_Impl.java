/*
 * Keeps the content data of the app in one SQLite file: 22 tables for content records, the link
 * tables between them and pending progress requests, plus the table Room uses to record the
 * schema's identity. createOpenHelper gives RoomOpenHelper a delegate that creates, drops, opens,
 * pre-migrates and checks those tables, then asks the configured factory for the helper that opens
 * the file. On each open the delegate stores the connection in mDatabase and starts the
 * invalidation tracker, whose table list in createInvalidationTracker names the same 22 tables.
 * The fourteen DAO getters build their implementations lazily against this instance, and
 * clearAllTables empties every table in one transaction before compacting the file.
 */
package it.jalbedex.app.data.datasource.database.content;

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

import it.jalbedex.app.data.datasource.database.content.abstracts.AbstractDao;
import it.jalbedex.app.data.datasource.database.content.abstracts.AbstractDao_Impl;
import it.jalbedex.app.data.datasource.database.content.abstracts.extra.ExtraDao;
import it.jalbedex.app.data.datasource.database.content.abstracts.extra.ExtraDao_Impl;
import it.jalbedex.app.data.datasource.database.content.abstracts.publisher.PublisherDao;
import it.jalbedex.app.data.datasource.database.content.abstracts.publisher.PublisherDao_Impl;
import it.jalbedex.app.data.datasource.database.content.article.ArticleDao;
import it.jalbedex.app.data.datasource.database.content.article.ArticleDao_Impl;
import it.jalbedex.app.data.datasource.database.content.author.AuthorDao;
import it.jalbedex.app.data.datasource.database.content.author.AuthorDao_Impl;
import it.jalbedex.app.data.datasource.database.content.category.CategoryDao;
import it.jalbedex.app.data.datasource.database.content.category.CategoryDao_Impl;
import it.jalbedex.app.data.datasource.database.content.chapter.ChapterDao;
import it.jalbedex.app.data.datasource.database.content.chapter.ChapterDao_Impl;
import it.jalbedex.app.data.datasource.database.content.current.CurrentMediaDao;
import it.jalbedex.app.data.datasource.database.content.current.CurrentMediaDao_Impl;
import it.jalbedex.app.data.datasource.database.content.expert.ExpertDao;
import it.jalbedex.app.data.datasource.database.content.expert.ExpertDao_Impl;
import it.jalbedex.app.data.datasource.database.content.quote.QuoteDao;
import it.jalbedex.app.data.datasource.database.content.quote.QuoteDao_Impl;
import it.jalbedex.app.data.datasource.database.content.tag.TagDao;
import it.jalbedex.app.data.datasource.database.content.tag.TagDao_Impl;
import it.jalbedex.app.data.repository.abstracts.progress.database.AbstractProgressRequestDao;
import it.jalbedex.app.data.repository.abstracts.progress.database.AbstractProgressRequestDao_Impl;
import it.jalbedex.app.data.repository.download.DownloadDao;
import it.jalbedex.app.data.repository.download.DownloadDao_Impl;
import it.jalbedex.app.data.repository.shorts.database.ShortDao;
import it.jalbedex.app.data.repository.shorts.database.ShortDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Final concrete subclass of ContentRoomDatabase that supplies the open helper, the invalidation
 * tracker, the clear routine, the converter and auto-migration lookups and one cached
 * implementation per DAO interface. The unchecked and deprecation warnings from the Room
 * base-class API are suppressed for the whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContentRoomDatabase_Impl extends ContentRoomDatabase {
  // Each DAO field starts null and is set at most once, by its getter, while holding the lock on
  // this database object. Being volatile lets the getter's first, unlocked read see an instance
  // that another thread has fully constructed and published.
  private volatile AbstractDao _abstractDao;

  private volatile ArticleDao _articleDao;

  private volatile CategoryDao _categoryDao;

  // This DAO and the download and short DAOs below come from repository packages, yet they share
  // this database's connection, transactions and lock like the content DAOs.
  private volatile AbstractProgressRequestDao _abstractProgressRequestDao;

  private volatile DownloadDao _downloadDao;

  private volatile ExpertDao _expertDao;

  private volatile AuthorDao _authorDao;

  private volatile ChapterDao _chapterDao;

  private volatile ExtraDao _extraDao;

  private volatile PublisherDao _publisherDao;

  private volatile TagDao _tagDao;

  private volatile CurrentMediaDao _currentMediaDao;

  private volatile QuoteDao _quoteDao;

  private volatile ShortDao _shortDao;

  // Called by RoomDatabase while it initialises from the builder's DatabaseConfiguration. The
  // returned helper opens the file lazily, so no SQL runs here and every callback in the delegate
  // below fires only on the first real database access.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate's constructor argument is the schema version, 23. A file opened at, for
    // example, version 22 makes RoomOpenHelper look for migrations from 22 to 23 in the config or
    // fall back to dropAllTables and createAllTables where destructive fallback is allowed. The
    // first hash passed after the delegate has to equal the value that createAllTables writes into
    // room_master_table, or the identity check on open fails. The second hash is also accepted as
    // a match.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(23) {
      // Runs when the file is first created, and again after a destructive drop. Each statement
      // uses IF NOT EXISTS, so running it on a file that already has some of the tables leaves
      // them alone instead of throwing.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // The column list, the types and the NOT NULL flags here have to match _columnsArticles in
        // onValidateSchema exactly. A column added here but not there, or the other way round,
        // makes validation reject every database created with this code.
        db.execSQL("CREATE TABLE IF NOT EXISTS `articles` (`article_id` TEXT NOT NULL, `podcast_id` TEXT NOT NULL, `free` INTEGER NOT NULL, `title` TEXT NOT NULL, `title_podcast` TEXT, `image_podcast` TEXT, `cover_url` TEXT, `catchline` TEXT, `summary` TEXT, `purpose` TEXT, `read_time` INTEGER, `feedback` TEXT, `library` INTEGER NOT NULL, `coming` INTEGER NOT NULL, `publish_state` TEXT NOT NULL, `slug` TEXT NOT NULL, `smallThumb` TEXT, `listThumb` TEXT, `largeThumb` TEXT, `carouselThumb` TEXT, `detailThumb` TEXT, `current_read_progress` INTEGER NOT NULL, `total_read_progress` INTEGER NOT NULL, `current_audio_progress` INTEGER NOT NULL, `total_audio_progress` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `ever_completed` INTEGER NOT NULL, `first_completed` INTEGER, `current_progress_value` REAL NOT NULL, `current_progress_source` TEXT, `xp_x_book` INTEGER, `audio_seconds` INTEGER, `audio_url` TEXT, `audio_error` TEXT, PRIMARY KEY(`article_id`))");
        // A non-unique index on the primary-key column. Validation expects it under exactly this
        // name with ascending order, so renaming it here alone makes onValidateSchema fail.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_article_id` ON `articles` (`article_id`)");
        // The backticks around every name let the SQL keyword `like` serve as a column name.
        // Dropping the quoting would make this statement a syntax error.
        db.execSQL("CREATE TABLE IF NOT EXISTS `abstracts` (`abstract_id` TEXT NOT NULL, `free` INTEGER NOT NULL, `published_at` TEXT, `publish_state` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT, `catchline` TEXT, `cover_url` TEXT, `summary` TEXT, `purpose` TEXT, `pages` INTEGER, `year` TEXT, `isbn` TEXT, `store_url` TEXT, `library` INTEGER NOT NULL, `read_time` INTEGER, `like` TEXT, `note` TEXT, `smallThumb` TEXT, `listThumb` TEXT, `largeThumb` TEXT, `carouselThumb` TEXT, `detailThumb` TEXT, `audio_seconds` INTEGER, `audio_url` TEXT, `audio_error` TEXT, `current_read_progress` INTEGER NOT NULL, `total_read_progress` INTEGER NOT NULL, `current_audio_progress` INTEGER NOT NULL, `total_audio_progress` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `ever_completed` INTEGER NOT NULL, `first_completed` INTEGER, `current_progress_value` REAL NOT NULL, `current_progress_source` TEXT, `xp_x_book` INTEGER, PRIMARY KEY(`abstract_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_abstract_id` ON `abstracts` (`abstract_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `authors` (`author_id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, PRIMARY KEY(`author_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_author_id` ON `authors` (`author_id`)");
        // Link table between abstracts and authors. The composite primary key allows each abstract
        // and author pair only once, and the two indexes that follow give each side of the link
        // its own lookup index.
        db.execSQL("CREATE TABLE IF NOT EXISTS `authors_abstracts` (`abstract_id` TEXT NOT NULL, `author_id` TEXT NOT NULL, PRIMARY KEY(`abstract_id`, `author_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_author_cross_ref_abstract_id` ON `authors_abstracts` (`abstract_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_author_abstract_cross_ref_author_id` ON `authors_abstracts` (`author_id`)");
        // Same link pattern for articles and authors. Its index names differ from those of
        // authors_abstracts because SQLite index names have to be unique across the whole file.
        db.execSQL("CREATE TABLE IF NOT EXISTS `authors_articles` (`article_id` TEXT NOT NULL, `author_id` TEXT NOT NULL, PRIMARY KEY(`article_id`, `author_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_author_cross_ref_article_id` ON `authors_articles` (`article_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_author_article_cross_ref_author_id` ON `authors_articles` (`author_id`)");
        // Unlike authors and tags, a publisher's name may be NULL, which matches the false notNull
        // flag given for it in validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `publishers` (`publisher_id` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`publisher_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_publisher_id` ON `publishers` (`publisher_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `publishers_abstracts` (`abstract_id` TEXT NOT NULL, `publisher_id` TEXT NOT NULL, PRIMARY KEY(`abstract_id`, `publisher_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_publishers_cross_ref_abstract_id` ON `publishers_abstracts` (`abstract_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_publishers_abstract_cross_ref_publisher_id` ON `publishers_abstracts` (`publisher_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tags` (`tag_id` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`tag_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_tag_id` ON `tags` (`tag_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tags_abstracts` (`abstract_id` TEXT NOT NULL, `tag_id` TEXT NOT NULL, PRIMARY KEY(`abstract_id`, `tag_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_tag_cross_ref_abstract_id` ON `tags_abstracts` (`abstract_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_tag_abstract_cross_ref_tag_id` ON `tags_abstracts` (`tag_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`category_id` TEXT NOT NULL, `name` TEXT NOT NULL, `image` TEXT NOT NULL, `image_dark` TEXT NOT NULL, PRIMARY KEY(`category_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_category_id` ON `categories` (`category_id`)");
        // The key is category_id alone, so each category holds at most one feedback row, and a
        // second row for the same category collides with the first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `categories_feedbacks` (`category_id` TEXT NOT NULL, `feedback` TEXT NOT NULL, PRIMARY KEY(`category_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_category_feedback_id` ON `categories_feedbacks` (`category_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `categories_abstracts` (`abstract_id` TEXT NOT NULL, `category_id` TEXT NOT NULL, PRIMARY KEY(`abstract_id`, `category_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_category_cross_ref_abstract_id` ON `categories_abstracts` (`abstract_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_category_abstract_cross_ref_category_id` ON `categories_abstracts` (`category_id`)");
        // chapters gets no index statement, not even on parent_id, which matches the empty index
        // set validation builds for it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chapters` (`chapter_id` TEXT NOT NULL, `parent_id` TEXT NOT NULL, `number` INTEGER NOT NULL, `title` TEXT NOT NULL, `body` TEXT, PRIMARY KEY(`chapter_id`))");
        // Carries no foreign key, so nothing in SQLite checks that parent_id points at an existing
        // row in another table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `extras` (`extra_id` TEXT NOT NULL, `parent_id` TEXT NOT NULL, `type` TEXT NOT NULL, `checkout_url` TEXT, `qty` INTEGER, `detailsValue` TEXT, PRIMARY KEY(`extra_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_extra_id` ON `extras` (`extra_id`)");
        // An integer-keyed table with one media_id per id; which ids the DAO writes depends on its
        // queries.
        db.execSQL("CREATE TABLE IF NOT EXISTS `current_media` (`id` INTEGER NOT NULL, `media_id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by abstract_id alone, so at most one pending read request per abstract can be
        // stored here. The audio table below follows the same rule, with a seconds count in place
        // of a chapter number.
        db.execSQL("CREATE TABLE IF NOT EXISTS `progress_requests_read` (`abstract_id` TEXT NOT NULL, `chapter` INTEGER NOT NULL, `event_time` TEXT NOT NULL, PRIMARY KEY(`abstract_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `progress_requests_audio` (`abstract_id` TEXT NOT NULL, `seconds` INTEGER NOT NULL, `event_time` TEXT NOT NULL, PRIMARY KEY(`abstract_id`))");
        // A single-column table: a row's presence per id is its only content.
        db.execSQL("CREATE TABLE IF NOT EXISTS `downloads` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `experts` (`expert_id` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `description` TEXT NOT NULL, `image` TEXT NOT NULL, PRIMARY KEY(`expert_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_expert_id` ON `experts` (`expert_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `experts_abstracts` (`abstract_id` TEXT NOT NULL, `expert_id` TEXT NOT NULL, PRIMARY KEY(`abstract_id`, `expert_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_expert_cross_ref_abstract_id` ON `experts_abstracts` (`abstract_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_expert_abstract_cross_ref_expert_id` ON `experts_abstracts` (`expert_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `quote` (`quote_id` TEXT NOT NULL, `text` TEXT NOT NULL, `author` TEXT NOT NULL, PRIMARY KEY(`quote_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_quote_id` ON `quote` (`quote_id`)");
        // The table name is backtick-quoted like every other identifier, and all four columns are
        // NOT NULL TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `short` (`id` TEXT NOT NULL, `fav` TEXT NOT NULL, `read` TEXT NOT NULL, `concepts` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Room's bookkeeping table, created unquoted and never dropped by dropAllTables, so after
        // a destructive drop it survives and only its row gets rewritten.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed id, so running createAllTables
        // again overwrites the stored hash instead of failing on the primary key.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '44e07909ed350557ef2570131a1adb49')");
      }

      // Used on destructive fallback. It drops all 22 content tables, and SQLite removes their
      // indexes along with them, but it leaves room_master_table in place for createAllTables to
      // overwrite.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `articles`");
        db.execSQL("DROP TABLE IF EXISTS `abstracts`");
        db.execSQL("DROP TABLE IF EXISTS `authors`");
        db.execSQL("DROP TABLE IF EXISTS `authors_abstracts`");
        db.execSQL("DROP TABLE IF EXISTS `authors_articles`");
        db.execSQL("DROP TABLE IF EXISTS `publishers`");
        db.execSQL("DROP TABLE IF EXISTS `publishers_abstracts`");
        db.execSQL("DROP TABLE IF EXISTS `tags`");
        db.execSQL("DROP TABLE IF EXISTS `tags_abstracts`");
        db.execSQL("DROP TABLE IF EXISTS `categories`");
        db.execSQL("DROP TABLE IF EXISTS `categories_feedbacks`");
        db.execSQL("DROP TABLE IF EXISTS `categories_abstracts`");
        db.execSQL("DROP TABLE IF EXISTS `chapters`");
        db.execSQL("DROP TABLE IF EXISTS `extras`");
        db.execSQL("DROP TABLE IF EXISTS `current_media`");
        db.execSQL("DROP TABLE IF EXISTS `progress_requests_read`");
        db.execSQL("DROP TABLE IF EXISTS `progress_requests_audio`");
        db.execSQL("DROP TABLE IF EXISTS `downloads`");
        db.execSQL("DROP TABLE IF EXISTS `experts`");
        db.execSQL("DROP TABLE IF EXISTS `experts_abstracts`");
        db.execSQL("DROP TABLE IF EXISTS `quote`");
        db.execSQL("DROP TABLE IF EXISTS `short`");
        // mCallbacks holds the callbacks registered on the builder. It is read once into a local,
        // and a null check covers a database built with none.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs after the tables exist on a fresh file. It only relays the event to each registered
      // callback, in registration order.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Called on every open, including after create or upgrade.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Must be assigned before internalInitInvalidationTracker and the user callbacks, so that
        // anything they run through this database object already finds the open connection.
        mDatabase = db;
        // Sets up the tracker on this connection before any callback runs, so changes made from
        // then on can be reported to observers of the tables listed in createInvalidationTracker.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Runs just before the migrations found for an upgrade. It removes Room's FTS content-sync
      // triggers, although this schema declares no FTS tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Left empty because, with no FTS tables or views in this schema, nothing has to be
      // recreated after migrations finish.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Checks each of the 22 tables in turn and returns at the first mismatch. When the result is
      // invalid, RoomOpenHelper throws with the message, so a schema change without a matching
      // migration fails on open and not on a later query.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The initial capacity equals the column count, 34 for articles, and it must stay in step
        // with the CREATE statement. The map's keys are the only column set compared.
        final HashMap<String, TableInfo.Column> _columnsArticles = new HashMap<String, TableInfo.Column>(34);
        // The Column arguments are name, declared type, notNull, position in the primary key (0
        // when not part of it), default value and origin. For example, article_id is TEXT, NOT
        // NULL, first key column and has no default, matching PRIMARY KEY(`article_id`).
        _columnsArticles.put("article_id", new TableInfo.Column("article_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("podcast_id", new TableInfo.Column("podcast_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("free", new TableInfo.Column("free", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("title_podcast", new TableInfo.Column("title_podcast", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("image_podcast", new TableInfo.Column("image_podcast", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("cover_url", new TableInfo.Column("cover_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("catchline", new TableInfo.Column("catchline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("purpose", new TableInfo.Column("purpose", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("read_time", new TableInfo.Column("read_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("feedback", new TableInfo.Column("feedback", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("library", new TableInfo.Column("library", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("coming", new TableInfo.Column("coming", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("publish_state", new TableInfo.Column("publish_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("smallThumb", new TableInfo.Column("smallThumb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("listThumb", new TableInfo.Column("listThumb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("largeThumb", new TableInfo.Column("largeThumb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("carouselThumb", new TableInfo.Column("carouselThumb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("detailThumb", new TableInfo.Column("detailThumb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("current_read_progress", new TableInfo.Column("current_read_progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("total_read_progress", new TableInfo.Column("total_read_progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("current_audio_progress", new TableInfo.Column("current_audio_progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("total_audio_progress", new TableInfo.Column("total_audio_progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("ever_completed", new TableInfo.Column("ever_completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("first_completed", new TableInfo.Column("first_completed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("current_progress_value", new TableInfo.Column("current_progress_value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("current_progress_source", new TableInfo.Column("current_progress_source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("xp_x_book", new TableInfo.Column("xp_x_book", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("audio_seconds", new TableInfo.Column("audio_seconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("audio_url", new TableInfo.Column("audio_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticles.put("audio_error", new TableInfo.Column("audio_error", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // An empty foreign-key set means an existing file that has any foreign key on articles
        // does not match.
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArticles = new HashSet<TableInfo.Index>(1);
        // The arguments are the index name, unique set to false, the indexed columns and one sort
        // order per column. These values must mirror the CREATE INDEX statement exactly.
        _indicesArticles.add(new TableInfo.Index("index_article_id", false, Arrays.asList("article_id"), Arrays.asList("ASC")));
        final TableInfo _infoArticles = new TableInfo("articles", _columnsArticles, _foreignKeysArticles, _indicesArticles);
        // Reads the live table's columns, foreign keys and indexes from SQLite's own metadata for
        // this connection, so the comparison sees the file as it really is after migrations.
        final TableInfo _existingArticles = TableInfo.read(db, "articles");
        // TableInfo equality compares the table name, the columns, the foreign keys and the
        // indexes. Any difference, such as a nullable column that was expected to be NOT NULL,
        // fails here.
        if (!_infoArticles.equals(_existingArticles)) {
          // The message names the table and the entity class and prints both descriptions, so the
          // thrown error shows the expected and the found schema side by side.
          return new RoomOpenHelper.ValidationResult(false, "articles(it.jalbedex.app.data.datasource.database.content.article.ArticleDatabaseEntity).\n"
                  + " Expected:\n" + _infoArticles + "\n"
                  + " Found:\n" + _existingArticles);
        }
        // abstracts has 36 columns, two more than articles. It adds published_at, subtitle, pages,
        // year, isbn, store_url, like and note and drops podcast_id, title_podcast, image_podcast,
        // feedback, coming and slug.
        final HashMap<String, TableInfo.Column> _columnsAbstracts = new HashMap<String, TableInfo.Column>(36);
        _columnsAbstracts.put("abstract_id", new TableInfo.Column("abstract_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbstracts.put("free", new TableInfo.Column("free", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbstracts.put("published_at", new TableInfo.Column("published_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbstracts.put("publish_state", new TableInfo.Column("publish_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbstracts.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbstracts.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbstracts.put("catchline", new TableInfo.Column("catchline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbstracts.put("cover_url", new TableInfo.Column("cover_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbstracts.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbstracts.put("purpose", new TableInfo.Column("purpose", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbstracts.put("pages", new TableInfo.Column("pages", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbstracts.put("year", new TableInfo.Column("year", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbstracts.put("isbn", new TableInfo.Column("isbn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbstracts.put("store_url", new TableInfo.Column("store_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbstracts.put("library", new TableInfo.Column("library", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbstracts.put("read_time", new TableInfo.Column("read_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbstracts.put("like", new TableInfo.Column("like", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbstracts.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbstracts.put("smallThumb", new TableInfo.Column("smallThumb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbstracts.put("listThumb", new TableInfo.Column("listThumb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbstracts.put("largeThumb", new TableInfo.Column("largeThumb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbstracts.put("carouselThumb", new TableInfo.Column("carouselThumb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbstracts.put("detailThumb", new TableInfo.Column("detailThumb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbstracts.put("audio_seconds", new TableInfo.Column("audio_seconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbstracts.put("audio_url", new TableInfo.Column("audio_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbstracts.put("audio_error", new TableInfo.Column("audio_error", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbstracts.put("current_read_progress", new TableInfo.Column("current_read_progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbstracts.put("total_read_progress", new TableInfo.Column("total_read_progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbstracts.put("current_audio_progress", new TableInfo.Column("current_audio_progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbstracts.put("total_audio_progress", new TableInfo.Column("total_audio_progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbstracts.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbstracts.put("ever_completed", new TableInfo.Column("ever_completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbstracts.put("first_completed", new TableInfo.Column("first_completed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbstracts.put("current_progress_value", new TableInfo.Column("current_progress_value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbstracts.put("current_progress_source", new TableInfo.Column("current_progress_source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbstracts.put("xp_x_book", new TableInfo.Column("xp_x_book", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAbstracts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAbstracts = new HashSet<TableInfo.Index>(1);
        _indicesAbstracts.add(new TableInfo.Index("index_abstract_id", false, Arrays.asList("abstract_id"), Arrays.asList("ASC")));
        final TableInfo _infoAbstracts = new TableInfo("abstracts", _columnsAbstracts, _foreignKeysAbstracts, _indicesAbstracts);
        final TableInfo _existingAbstracts = TableInfo.read(db, "abstracts");
        if (!_infoAbstracts.equals(_existingAbstracts)) {
          return new RoomOpenHelper.ValidationResult(false, "abstracts(it.jalbedex.app.data.datasource.database.content.abstracts.AbstractDatabaseEntity).\n"
                  + " Expected:\n" + _infoAbstracts + "\n"
                  + " Found:\n" + _existingAbstracts);
        }
        final HashMap<String, TableInfo.Column> _columnsAuthors = new HashMap<String, TableInfo.Column>(3);
        _columnsAuthors.put("author_id", new TableInfo.Column("author_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthors.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthors.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAuthors = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAuthors = new HashSet<TableInfo.Index>(1);
        _indicesAuthors.add(new TableInfo.Index("index_author_id", false, Arrays.asList("author_id"), Arrays.asList("ASC")));
        final TableInfo _infoAuthors = new TableInfo("authors", _columnsAuthors, _foreignKeysAuthors, _indicesAuthors);
        final TableInfo _existingAuthors = TableInfo.read(db, "authors");
        if (!_infoAuthors.equals(_existingAuthors)) {
          return new RoomOpenHelper.ValidationResult(false, "authors(it.jalbedex.app.data.datasource.database.content.author.AuthorDatabaseEntity).\n"
                  + " Expected:\n" + _infoAuthors + "\n"
                  + " Found:\n" + _existingAuthors);
        }
        // In link tables the key positions 1 and 2 record column order within the composite
        // primary key. Swapping them would no longer match PRIMARY KEY(`abstract_id`, `author_id`)
        // as SQLite reports it.
        final HashMap<String, TableInfo.Column> _columnsAuthorsAbstracts = new HashMap<String, TableInfo.Column>(2);
        _columnsAuthorsAbstracts.put("abstract_id", new TableInfo.Column("abstract_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthorsAbstracts.put("author_id", new TableInfo.Column("author_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAuthorsAbstracts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAuthorsAbstracts = new HashSet<TableInfo.Index>(2);
        _indicesAuthorsAbstracts.add(new TableInfo.Index("index_author_cross_ref_abstract_id", false, Arrays.asList("abstract_id"), Arrays.asList("ASC")));
        _indicesAuthorsAbstracts.add(new TableInfo.Index("index_author_abstract_cross_ref_author_id", false, Arrays.asList("author_id"), Arrays.asList("ASC")));
        final TableInfo _infoAuthorsAbstracts = new TableInfo("authors_abstracts", _columnsAuthorsAbstracts, _foreignKeysAuthorsAbstracts, _indicesAuthorsAbstracts);
        final TableInfo _existingAuthorsAbstracts = TableInfo.read(db, "authors_abstracts");
        if (!_infoAuthorsAbstracts.equals(_existingAuthorsAbstracts)) {
          return new RoomOpenHelper.ValidationResult(false, "authors_abstracts(it.jalbedex.app.data.datasource.database.content.abstracts.AuthorAbstractCrossRef).\n"
                  + " Expected:\n" + _infoAuthorsAbstracts + "\n"
                  + " Found:\n" + _existingAuthorsAbstracts);
        }
        final HashMap<String, TableInfo.Column> _columnsAuthorsArticles = new HashMap<String, TableInfo.Column>(2);
        _columnsAuthorsArticles.put("article_id", new TableInfo.Column("article_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthorsArticles.put("author_id", new TableInfo.Column("author_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAuthorsArticles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAuthorsArticles = new HashSet<TableInfo.Index>(2);
        _indicesAuthorsArticles.add(new TableInfo.Index("index_author_cross_ref_article_id", false, Arrays.asList("article_id"), Arrays.asList("ASC")));
        _indicesAuthorsArticles.add(new TableInfo.Index("index_author_article_cross_ref_author_id", false, Arrays.asList("author_id"), Arrays.asList("ASC")));
        final TableInfo _infoAuthorsArticles = new TableInfo("authors_articles", _columnsAuthorsArticles, _foreignKeysAuthorsArticles, _indicesAuthorsArticles);
        final TableInfo _existingAuthorsArticles = TableInfo.read(db, "authors_articles");
        if (!_infoAuthorsArticles.equals(_existingAuthorsArticles)) {
          return new RoomOpenHelper.ValidationResult(false, "authors_articles(it.jalbedex.app.data.datasource.database.content.article.AuthorArticleCrossRef).\n"
                  + " Expected:\n" + _infoAuthorsArticles + "\n"
                  + " Found:\n" + _existingAuthorsArticles);
        }
        final HashMap<String, TableInfo.Column> _columnsPublishers = new HashMap<String, TableInfo.Column>(2);
        _columnsPublishers.put("publisher_id", new TableInfo.Column("publisher_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishers.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPublishers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPublishers = new HashSet<TableInfo.Index>(1);
        _indicesPublishers.add(new TableInfo.Index("index_publisher_id", false, Arrays.asList("publisher_id"), Arrays.asList("ASC")));
        final TableInfo _infoPublishers = new TableInfo("publishers", _columnsPublishers, _foreignKeysPublishers, _indicesPublishers);
        final TableInfo _existingPublishers = TableInfo.read(db, "publishers");
        if (!_infoPublishers.equals(_existingPublishers)) {
          return new RoomOpenHelper.ValidationResult(false, "publishers(it.jalbedex.app.data.datasource.database.content.abstracts.publisher.PublisherDatabaseEntity).\n"
                  + " Expected:\n" + _infoPublishers + "\n"
                  + " Found:\n" + _existingPublishers);
        }
        final HashMap<String, TableInfo.Column> _columnsPublishersAbstracts = new HashMap<String, TableInfo.Column>(2);
        _columnsPublishersAbstracts.put("abstract_id", new TableInfo.Column("abstract_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishersAbstracts.put("publisher_id", new TableInfo.Column("publisher_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPublishersAbstracts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPublishersAbstracts = new HashSet<TableInfo.Index>(2);
        _indicesPublishersAbstracts.add(new TableInfo.Index("index_publishers_cross_ref_abstract_id", false, Arrays.asList("abstract_id"), Arrays.asList("ASC")));
        _indicesPublishersAbstracts.add(new TableInfo.Index("index_publishers_abstract_cross_ref_publisher_id", false, Arrays.asList("publisher_id"), Arrays.asList("ASC")));
        final TableInfo _infoPublishersAbstracts = new TableInfo("publishers_abstracts", _columnsPublishersAbstracts, _foreignKeysPublishersAbstracts, _indicesPublishersAbstracts);
        final TableInfo _existingPublishersAbstracts = TableInfo.read(db, "publishers_abstracts");
        if (!_infoPublishersAbstracts.equals(_existingPublishersAbstracts)) {
          return new RoomOpenHelper.ValidationResult(false, "publishers_abstracts(it.jalbedex.app.data.datasource.database.content.abstracts.PublisherAbstractCrossRef).\n"
                  + " Expected:\n" + _infoPublishersAbstracts + "\n"
                  + " Found:\n" + _existingPublishersAbstracts);
        }
        final HashMap<String, TableInfo.Column> _columnsTags = new HashMap<String, TableInfo.Column>(2);
        _columnsTags.put("tag_id", new TableInfo.Column("tag_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTags.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTags = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTags = new HashSet<TableInfo.Index>(1);
        _indicesTags.add(new TableInfo.Index("index_tag_id", false, Arrays.asList("tag_id"), Arrays.asList("ASC")));
        final TableInfo _infoTags = new TableInfo("tags", _columnsTags, _foreignKeysTags, _indicesTags);
        final TableInfo _existingTags = TableInfo.read(db, "tags");
        if (!_infoTags.equals(_existingTags)) {
          return new RoomOpenHelper.ValidationResult(false, "tags(it.jalbedex.app.data.datasource.database.content.tag.TagDatabaseEntity).\n"
                  + " Expected:\n" + _infoTags + "\n"
                  + " Found:\n" + _existingTags);
        }
        final HashMap<String, TableInfo.Column> _columnsTagsAbstracts = new HashMap<String, TableInfo.Column>(2);
        _columnsTagsAbstracts.put("abstract_id", new TableInfo.Column("abstract_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagsAbstracts.put("tag_id", new TableInfo.Column("tag_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTagsAbstracts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTagsAbstracts = new HashSet<TableInfo.Index>(2);
        _indicesTagsAbstracts.add(new TableInfo.Index("index_tag_cross_ref_abstract_id", false, Arrays.asList("abstract_id"), Arrays.asList("ASC")));
        _indicesTagsAbstracts.add(new TableInfo.Index("index_tag_abstract_cross_ref_tag_id", false, Arrays.asList("tag_id"), Arrays.asList("ASC")));
        final TableInfo _infoTagsAbstracts = new TableInfo("tags_abstracts", _columnsTagsAbstracts, _foreignKeysTagsAbstracts, _indicesTagsAbstracts);
        final TableInfo _existingTagsAbstracts = TableInfo.read(db, "tags_abstracts");
        if (!_infoTagsAbstracts.equals(_existingTagsAbstracts)) {
          return new RoomOpenHelper.ValidationResult(false, "tags_abstracts(it.jalbedex.app.data.datasource.database.content.abstracts.TagAbstractCrossRef).\n"
                  + " Expected:\n" + _infoTagsAbstracts + "\n"
                  + " Found:\n" + _existingTagsAbstracts);
        }
        final HashMap<String, TableInfo.Column> _columnsCategories = new HashMap<String, TableInfo.Column>(4);
        _columnsCategories.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("image_dark", new TableInfo.Column("image_dark", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategories = new HashSet<TableInfo.Index>(1);
        _indicesCategories.add(new TableInfo.Index("index_category_id", false, Arrays.asList("category_id"), Arrays.asList("ASC")));
        final TableInfo _infoCategories = new TableInfo("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
        final TableInfo _existingCategories = TableInfo.read(db, "categories");
        if (!_infoCategories.equals(_existingCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "categories(it.jalbedex.app.data.datasource.database.content.category.CategoryDatabaseEntity).\n"
                  + " Expected:\n" + _infoCategories + "\n"
                  + " Found:\n" + _existingCategories);
        }
        // Only category_id is part of the key, so the feedback column carries position 0 even
        // though it is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsCategoriesFeedbacks = new HashMap<String, TableInfo.Column>(2);
        _columnsCategoriesFeedbacks.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoriesFeedbacks.put("feedback", new TableInfo.Column("feedback", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoriesFeedbacks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategoriesFeedbacks = new HashSet<TableInfo.Index>(1);
        _indicesCategoriesFeedbacks.add(new TableInfo.Index("index_category_feedback_id", false, Arrays.asList("category_id"), Arrays.asList("ASC")));
        final TableInfo _infoCategoriesFeedbacks = new TableInfo("categories_feedbacks", _columnsCategoriesFeedbacks, _foreignKeysCategoriesFeedbacks, _indicesCategoriesFeedbacks);
        final TableInfo _existingCategoriesFeedbacks = TableInfo.read(db, "categories_feedbacks");
        if (!_infoCategoriesFeedbacks.equals(_existingCategoriesFeedbacks)) {
          return new RoomOpenHelper.ValidationResult(false, "categories_feedbacks(it.jalbedex.app.data.datasource.database.content.category.CategoryFeedbackDatabaseEntity).\n"
                  + " Expected:\n" + _infoCategoriesFeedbacks + "\n"
                  + " Found:\n" + _existingCategoriesFeedbacks);
        }
        final HashMap<String, TableInfo.Column> _columnsCategoriesAbstracts = new HashMap<String, TableInfo.Column>(2);
        _columnsCategoriesAbstracts.put("abstract_id", new TableInfo.Column("abstract_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoriesAbstracts.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoriesAbstracts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategoriesAbstracts = new HashSet<TableInfo.Index>(2);
        _indicesCategoriesAbstracts.add(new TableInfo.Index("index_category_cross_ref_abstract_id", false, Arrays.asList("abstract_id"), Arrays.asList("ASC")));
        _indicesCategoriesAbstracts.add(new TableInfo.Index("index_category_abstract_cross_ref_category_id", false, Arrays.asList("category_id"), Arrays.asList("ASC")));
        final TableInfo _infoCategoriesAbstracts = new TableInfo("categories_abstracts", _columnsCategoriesAbstracts, _foreignKeysCategoriesAbstracts, _indicesCategoriesAbstracts);
        final TableInfo _existingCategoriesAbstracts = TableInfo.read(db, "categories_abstracts");
        if (!_infoCategoriesAbstracts.equals(_existingCategoriesAbstracts)) {
          return new RoomOpenHelper.ValidationResult(false, "categories_abstracts(it.jalbedex.app.data.datasource.database.content.abstracts.CategoryAbstractCrossRef).\n"
                  + " Expected:\n" + _infoCategoriesAbstracts + "\n"
                  + " Found:\n" + _existingCategoriesAbstracts);
        }
        final HashMap<String, TableInfo.Column> _columnsChapters = new HashMap<String, TableInfo.Column>(5);
        _columnsChapters.put("chapter_id", new TableInfo.Column("chapter_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapters.put("parent_id", new TableInfo.Column("parent_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapters.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapters.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapters.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChapters = new HashSet<TableInfo.ForeignKey>(0);
        // An empty index set, with capacity 0, matches a chapters table that has no indexes at
        // all.
        final HashSet<TableInfo.Index> _indicesChapters = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChapters = new TableInfo("chapters", _columnsChapters, _foreignKeysChapters, _indicesChapters);
        final TableInfo _existingChapters = TableInfo.read(db, "chapters");
        if (!_infoChapters.equals(_existingChapters)) {
          return new RoomOpenHelper.ValidationResult(false, "chapters(it.jalbedex.app.data.datasource.database.content.chapter.ChapterDatabaseEntity).\n"
                  + " Expected:\n" + _infoChapters + "\n"
                  + " Found:\n" + _existingChapters);
        }
        final HashMap<String, TableInfo.Column> _columnsExtras = new HashMap<String, TableInfo.Column>(6);
        _columnsExtras.put("extra_id", new TableInfo.Column("extra_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExtras.put("parent_id", new TableInfo.Column("parent_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExtras.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExtras.put("checkout_url", new TableInfo.Column("checkout_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExtras.put("qty", new TableInfo.Column("qty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExtras.put("detailsValue", new TableInfo.Column("detailsValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExtras = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExtras = new HashSet<TableInfo.Index>(1);
        _indicesExtras.add(new TableInfo.Index("index_extra_id", false, Arrays.asList("extra_id"), Arrays.asList("ASC")));
        final TableInfo _infoExtras = new TableInfo("extras", _columnsExtras, _foreignKeysExtras, _indicesExtras);
        final TableInfo _existingExtras = TableInfo.read(db, "extras");
        if (!_infoExtras.equals(_existingExtras)) {
          return new RoomOpenHelper.ValidationResult(false, "extras(it.jalbedex.app.data.datasource.database.content.abstracts.extra.ExtraDatabaseEntity).\n"
                  + " Expected:\n" + _infoExtras + "\n"
                  + " Found:\n" + _existingExtras);
        }
        final HashMap<String, TableInfo.Column> _columnsCurrentMedia = new HashMap<String, TableInfo.Column>(2);
        // For current_media the key column is INTEGER, unlike the TEXT keys used by every content
        // and link table.
        _columnsCurrentMedia.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentMedia.put("media_id", new TableInfo.Column("media_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurrentMedia = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurrentMedia = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurrentMedia = new TableInfo("current_media", _columnsCurrentMedia, _foreignKeysCurrentMedia, _indicesCurrentMedia);
        final TableInfo _existingCurrentMedia = TableInfo.read(db, "current_media");
        if (!_infoCurrentMedia.equals(_existingCurrentMedia)) {
          return new RoomOpenHelper.ValidationResult(false, "current_media(it.jalbedex.app.data.datasource.database.content.current.CurrentMediaDatabaseEntity).\n"
                  + " Expected:\n" + _infoCurrentMedia + "\n"
                  + " Found:\n" + _existingCurrentMedia);
        }
        // Both pending-request tables are checked with no indexes, and abstract_id is their sole
        // key column.
        final HashMap<String, TableInfo.Column> _columnsProgressRequestsRead = new HashMap<String, TableInfo.Column>(3);
        _columnsProgressRequestsRead.put("abstract_id", new TableInfo.Column("abstract_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgressRequestsRead.put("chapter", new TableInfo.Column("chapter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgressRequestsRead.put("event_time", new TableInfo.Column("event_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProgressRequestsRead = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProgressRequestsRead = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProgressRequestsRead = new TableInfo("progress_requests_read", _columnsProgressRequestsRead, _foreignKeysProgressRequestsRead, _indicesProgressRequestsRead);
        final TableInfo _existingProgressRequestsRead = TableInfo.read(db, "progress_requests_read");
        if (!_infoProgressRequestsRead.equals(_existingProgressRequestsRead)) {
          return new RoomOpenHelper.ValidationResult(false, "progress_requests_read(it.jalbedex.app.data.repository.abstracts.progress.database.UpdateReadProgressRequestDatabaseEntity).\n"
                  + " Expected:\n" + _infoProgressRequestsRead + "\n"
                  + " Found:\n" + _existingProgressRequestsRead);
        }
        final HashMap<String, TableInfo.Column> _columnsProgressRequestsAudio = new HashMap<String, TableInfo.Column>(3);
        _columnsProgressRequestsAudio.put("abstract_id", new TableInfo.Column("abstract_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgressRequestsAudio.put("seconds", new TableInfo.Column("seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgressRequestsAudio.put("event_time", new TableInfo.Column("event_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProgressRequestsAudio = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProgressRequestsAudio = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProgressRequestsAudio = new TableInfo("progress_requests_audio", _columnsProgressRequestsAudio, _foreignKeysProgressRequestsAudio, _indicesProgressRequestsAudio);
        final TableInfo _existingProgressRequestsAudio = TableInfo.read(db, "progress_requests_audio");
        if (!_infoProgressRequestsAudio.equals(_existingProgressRequestsAudio)) {
          return new RoomOpenHelper.ValidationResult(false, "progress_requests_audio(it.jalbedex.app.data.repository.abstracts.progress.database.UpdateAudioProgressRequestDatabaseEntity).\n"
                  + " Expected:\n" + _infoProgressRequestsAudio + "\n"
                  + " Found:\n" + _existingProgressRequestsAudio);
        }
        // downloads is checked as one TEXT key column, with no indexes and no foreign keys.
        final HashMap<String, TableInfo.Column> _columnsDownloads = new HashMap<String, TableInfo.Column>(1);
        _columnsDownloads.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloads = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloads = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloads = new TableInfo("downloads", _columnsDownloads, _foreignKeysDownloads, _indicesDownloads);
        final TableInfo _existingDownloads = TableInfo.read(db, "downloads");
        if (!_infoDownloads.equals(_existingDownloads)) {
          return new RoomOpenHelper.ValidationResult(false, "downloads(it.jalbedex.app.data.datasource.database.content.download.DownloadDatabaseEntity).\n"
                  + " Expected:\n" + _infoDownloads + "\n"
                  + " Found:\n" + _existingDownloads);
        }
        final HashMap<String, TableInfo.Column> _columnsExperts = new HashMap<String, TableInfo.Column>(5);
        _columnsExperts.put("expert_id", new TableInfo.Column("expert_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExperts.put("first_name", new TableInfo.Column("first_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExperts.put("last_name", new TableInfo.Column("last_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExperts.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExperts.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExperts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExperts = new HashSet<TableInfo.Index>(1);
        _indicesExperts.add(new TableInfo.Index("index_expert_id", false, Arrays.asList("expert_id"), Arrays.asList("ASC")));
        final TableInfo _infoExperts = new TableInfo("experts", _columnsExperts, _foreignKeysExperts, _indicesExperts);
        final TableInfo _existingExperts = TableInfo.read(db, "experts");
        if (!_infoExperts.equals(_existingExperts)) {
          return new RoomOpenHelper.ValidationResult(false, "experts(it.jalbedex.app.data.datasource.database.content.expert.ExpertDatabaseEntity).\n"
                  + " Expected:\n" + _infoExperts + "\n"
                  + " Found:\n" + _existingExperts);
        }
        final HashMap<String, TableInfo.Column> _columnsExpertsAbstracts = new HashMap<String, TableInfo.Column>(2);
        _columnsExpertsAbstracts.put("abstract_id", new TableInfo.Column("abstract_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpertsAbstracts.put("expert_id", new TableInfo.Column("expert_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExpertsAbstracts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExpertsAbstracts = new HashSet<TableInfo.Index>(2);
        _indicesExpertsAbstracts.add(new TableInfo.Index("index_expert_cross_ref_abstract_id", false, Arrays.asList("abstract_id"), Arrays.asList("ASC")));
        _indicesExpertsAbstracts.add(new TableInfo.Index("index_expert_abstract_cross_ref_expert_id", false, Arrays.asList("expert_id"), Arrays.asList("ASC")));
        final TableInfo _infoExpertsAbstracts = new TableInfo("experts_abstracts", _columnsExpertsAbstracts, _foreignKeysExpertsAbstracts, _indicesExpertsAbstracts);
        final TableInfo _existingExpertsAbstracts = TableInfo.read(db, "experts_abstracts");
        if (!_infoExpertsAbstracts.equals(_existingExpertsAbstracts)) {
          return new RoomOpenHelper.ValidationResult(false, "experts_abstracts(it.jalbedex.app.data.datasource.database.content.abstracts.ExpertAbstractCrossRef).\n"
                  + " Expected:\n" + _infoExpertsAbstracts + "\n"
                  + " Found:\n" + _existingExpertsAbstracts);
        }
        final HashMap<String, TableInfo.Column> _columnsQuote = new HashMap<String, TableInfo.Column>(3);
        _columnsQuote.put("quote_id", new TableInfo.Column("quote_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("author", new TableInfo.Column("author", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuote = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuote = new HashSet<TableInfo.Index>(1);
        _indicesQuote.add(new TableInfo.Index("index_quote_id", false, Arrays.asList("quote_id"), Arrays.asList("ASC")));
        final TableInfo _infoQuote = new TableInfo("quote", _columnsQuote, _foreignKeysQuote, _indicesQuote);
        final TableInfo _existingQuote = TableInfo.read(db, "quote");
        if (!_infoQuote.equals(_existingQuote)) {
          return new RoomOpenHelper.ValidationResult(false, "quote(it.jalbedex.app.data.datasource.database.content.quote.QuoteDatabaseEntity).\n"
                  + " Expected:\n" + _infoQuote + "\n"
                  + " Found:\n" + _existingQuote);
        }
        // short is the last table checked, so reaching the return below means all 22 tables
        // matched.
        final HashMap<String, TableInfo.Column> _columnsShort = new HashMap<String, TableInfo.Column>(4);
        _columnsShort.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShort.put("fav", new TableInfo.Column("fav", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShort.put("read", new TableInfo.Column("read", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShort.put("concepts", new TableInfo.Column("concepts", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShort = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShort = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShort = new TableInfo("short", _columnsShort, _foreignKeysShort, _indicesShort);
        final TableInfo _existingShort = TableInfo.read(db, "short");
        if (!_infoShort.equals(_existingShort)) {
          return new RoomOpenHelper.ValidationResult(false, "short(it.jalbedex.app.data.repository.shorts.database.ShortDatabaseEntity).\n"
                  + " Expected:\n" + _infoShort + "\n"
                  + " Found:\n" + _existingShort);
        }
        // A valid result with no message lets RoomOpenHelper go on to write the identity and
        // finish opening.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "44e07909ed350557ef2570131a1adb49", "9b820084f5639077e172574fa5fe028a");
    // Uses the context, file name and factory from the builder's config. With a null name the
    // helper opens an in-memory database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory decides which SQLite implementation the helper wraps. This method only hands it
    // the callback that routes lifecycle events to the delegate above.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker that records which tables change so that observers of those tables can be
  // told.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because this schema has no FTS shadow tables and no views whose changes
    // would need to be reported through their base tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists all 22 content tables, but not room_master_table. A table added to createAllTables but
    // not here cannot be observed for changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "articles","abstracts","authors","authors_abstracts","authors_articles","publishers","publishers_abstracts","tags","tags_abstracts","categories","categories_feedbacks","categories_abstracts","chapters","extras","current_media","progress_requests_read","progress_requests_audio","downloads","experts","experts_abstracts","quote","short");
  }

  // Deletes every row in all 22 tables but keeps the tables themselves and room_master_table.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries are allowed on the
    // builder, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    // Opens the database if needed and gets the writable connection that all the statements below
    // share.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Goes through the database's own transaction methods so that the invalidation tracker sees
      // the changes when the transaction ends.
      super.beginTransaction();
      // No foreign keys are declared on any of these tables, so the delete order cannot violate a
      // constraint and needs no deferral.
      _db.execSQL("DELETE FROM `articles`");
      _db.execSQL("DELETE FROM `abstracts`");
      _db.execSQL("DELETE FROM `authors`");
      _db.execSQL("DELETE FROM `authors_abstracts`");
      _db.execSQL("DELETE FROM `authors_articles`");
      _db.execSQL("DELETE FROM `publishers`");
      _db.execSQL("DELETE FROM `publishers_abstracts`");
      _db.execSQL("DELETE FROM `tags`");
      _db.execSQL("DELETE FROM `tags_abstracts`");
      _db.execSQL("DELETE FROM `categories`");
      _db.execSQL("DELETE FROM `categories_feedbacks`");
      _db.execSQL("DELETE FROM `categories_abstracts`");
      _db.execSQL("DELETE FROM `chapters`");
      _db.execSQL("DELETE FROM `extras`");
      _db.execSQL("DELETE FROM `current_media`");
      _db.execSQL("DELETE FROM `progress_requests_read`");
      _db.execSQL("DELETE FROM `progress_requests_audio`");
      _db.execSQL("DELETE FROM `downloads`");
      _db.execSQL("DELETE FROM `experts`");
      _db.execSQL("DELETE FROM `experts_abstracts`");
      _db.execSQL("DELETE FROM `quote`");
      _db.execSQL("DELETE FROM `short`");
      // Only when all 22 deletes succeed is the transaction marked for commit. An exception from
      // any of them skips this line, so endTransaction rolls back every delete.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether or not the deletes succeeded. The cleanup steps that follow
      // run in both cases.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller had already opened one, the nested
      // end above leaves it open and the compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each of the 14 DAO interfaces to the converter classes that its implementation declares
  // it needs. Room checks these against converter instances supplied through the builder when it
  // initialises.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AbstractDao.class, AbstractDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ArticleDao.class, ArticleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CategoryDao.class, CategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AbstractProgressRequestDao.class, AbstractProgressRequestDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DownloadDao.class, DownloadDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExpertDao.class, ExpertDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AuthorDao.class, AuthorDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChapterDao.class, ChapterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExtraDao.class, ExtraDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PublisherDao.class, PublisherDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TagDao.class, TagDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CurrentMediaDao.class, CurrentMediaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuoteDao.class, QuoteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ShortDao.class, ShortDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set, since this database declares no auto-migration spec classes.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list, so upgrades to version 23 rely only on migrations given to the builder
  // or on destructive fallback.
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  // Double-checked lazy getter: the fast path returns the cached DAO without locking, and the
  // first callers serialise on this database so that only one instance is ever built.
  @Override
  public AbstractDao abstractDao() {
    if (_abstractDao != null) {
      return _abstractDao;
    } else {
      // Locks on the database instance itself, so all fourteen DAO getters share one lock and
      // never build two DAOs at the same time.
      synchronized(this) {
        // Checked again under the lock, because another thread may have created the DAO between
        // the unlocked check and acquiring the lock.
        if(_abstractDao == null) {
          _abstractDao = new AbstractDao_Impl(this);
        }
        // Returned while the lock is still held, so a caller that got here gets the same instance
        // as every later caller.
        return _abstractDao;
      }
    }
  }

  // Same lazy pattern. The ArticleDao_Impl is built with this database, so its queries use this
  // connection and notify this tracker.
  @Override
  public ArticleDao articleDao() {
    if (_articleDao != null) {
      return _articleDao;
    } else {
      synchronized(this) {
        if(_articleDao == null) {
          _articleDao = new ArticleDao_Impl(this);
        }
        return _articleDao;
      }
    }
  }

  @Override
  public CategoryDao categoryDao() {
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDao_Impl(this);
        }
        return _categoryDao;
      }
    }
  }

  // The progress-request DAO is built against this instance too, so its writes share transactions
  // with the content DAOs.
  @Override
  public AbstractProgressRequestDao abstractProgressRequestDao() {
    if (_abstractProgressRequestDao != null) {
      return _abstractProgressRequestDao;
    } else {
      synchronized(this) {
        if(_abstractProgressRequestDao == null) {
          _abstractProgressRequestDao = new AbstractProgressRequestDao_Impl(this);
        }
        return _abstractProgressRequestDao;
      }
    }
  }

  // The downloads DAO is cached the same way and shares the lock on this database.
  @Override
  public DownloadDao downloadDao() {
    if (_downloadDao != null) {
      return _downloadDao;
    } else {
      synchronized(this) {
        if(_downloadDao == null) {
          _downloadDao = new DownloadDao_Impl(this);
        }
        return _downloadDao;
      }
    }
  }

  @Override
  public ExpertDao expertDao() {
    if (_expertDao != null) {
      return _expertDao;
    } else {
      synchronized(this) {
        if(_expertDao == null) {
          _expertDao = new ExpertDao_Impl(this);
        }
        return _expertDao;
      }
    }
  }

  @Override
  public AuthorDao authorDao() {
    if (_authorDao != null) {
      return _authorDao;
    } else {
      synchronized(this) {
        if(_authorDao == null) {
          _authorDao = new AuthorDao_Impl(this);
        }
        return _authorDao;
      }
    }
  }

  @Override
  public ChapterDao chapterDao() {
    if (_chapterDao != null) {
      return _chapterDao;
    } else {
      synchronized(this) {
        if(_chapterDao == null) {
          _chapterDao = new ChapterDao_Impl(this);
        }
        return _chapterDao;
      }
    }
  }

  // Follows the same check, lock and recheck sequence. Only the first call to the getter
  // constructs ExtraDao_Impl.
  @Override
  public ExtraDao extraDao() {
    if (_extraDao != null) {
      return _extraDao;
    } else {
      synchronized(this) {
        if(_extraDao == null) {
          _extraDao = new ExtraDao_Impl(this);
        }
        return _extraDao;
      }
    }
  }

  @Override
  public PublisherDao publisherDao() {
    if (_publisherDao != null) {
      return _publisherDao;
    } else {
      synchronized(this) {
        if(_publisherDao == null) {
          _publisherDao = new PublisherDao_Impl(this);
        }
        return _publisherDao;
      }
    }
  }

  @Override
  public TagDao tagDao() {
    if (_tagDao != null) {
      return _tagDao;
    } else {
      synchronized(this) {
        if(_tagDao == null) {
          _tagDao = new TagDao_Impl(this);
        }
        return _tagDao;
      }
    }
  }

  // Built lazily like the others, so the first call from any thread pays the construction cost.
  @Override
  public CurrentMediaDao currentMediaDao() {
    if (_currentMediaDao != null) {
      return _currentMediaDao;
    } else {
      synchronized(this) {
        if(_currentMediaDao == null) {
          _currentMediaDao = new CurrentMediaDao_Impl(this);
        }
        return _currentMediaDao;
      }
    }
  }

  @Override
  public QuoteDao quoteDao() {
    if (_quoteDao != null) {
      return _quoteDao;
    } else {
      synchronized(this) {
        if(_quoteDao == null) {
          _quoteDao = new QuoteDao_Impl(this);
        }
        return _quoteDao;
      }
    }
  }

  // The last getter follows the same pattern, and its field is set only inside the synchronized
  // block, never cleared.
  @Override
  public ShortDao shortDao() {
    if (_shortDao != null) {
      return _shortDao;
    } else {
      synchronized(this) {
        if(_shortDao == null) {
          _shortDao = new ShortDao_Impl(this);
        }
        return _shortDao;
      }
    }
  }
}
