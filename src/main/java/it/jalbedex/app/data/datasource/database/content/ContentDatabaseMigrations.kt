/*
 * Room migrations for the content database, each a Migration object with its from and to versions
 * that runs raw SQL on the database Room hands to migrate. Room chains them by version to bring an
 * older database up to the current schema, so each step relies on the tables and columns that the
 * earlier steps left behind. Most steps add columns with a default, so rows already stored stay
 * valid. The 5→6 step copies rows through a cursor in Kotlin, and the 7→8 step rebuilds the
 * abstracts table by copying it and renaming the copy.
 */
package it.jalbedex.app.data.datasource.database.content

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import it.jalbedex.app.data.datasource.database.content.download.toDownloadedDatabaseEntity
import it.jalbedex.app.entity.media.MediaId

/**
 * Each val is a standalone Migration, and its two constructor arguments are the schema versions it
 * moves between.
 */
internal object ContentDatabaseMigrations {
    /**
     * Creates the articles table and its author link table, then swaps four link-table indexes for
     * new names on the *_abstracts tables.
     */
    val MIGRATION_3_4 = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE `articles` (`article_id` TEXT NOT NULL, `title` TEXT NOT NULL, `cover_url` TEXT, `catchline` TEXT, `summary` TEXT, `purpose` TEXT, `current_read_progress` INTEGER NOT NULL, `total_read_progress` INTEGER NOT NULL, `current_audio_progress` INTEGER NOT NULL, `total_audio_progress` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `ever_completed` INTEGER NOT NULL, `current_progress_value` REAL NOT NULL, `current_progress_source` TEXT, `audio_seconds` INTEGER, `audio_url` TEXT, `read_time` INTEGER, `feedback` TEXT, PRIMARY KEY(`article_id`))")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_article_id ON articles (article_id)")
            database.execSQL("CREATE TABLE `authors_articles` (`article_id` TEXT NOT NULL, `author_id` TEXT NOT NULL, PRIMARY KEY(`article_id`, `author_id`))")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_author_cross_ref_article_id ON authors_articles (article_id)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_author_article_cross_ref_author_id ON authors_articles (author_id)")
            // DROP INDEX without IF EXISTS throws if the index is absent, so this step requires a
            // version-3 database that has all four of these indexes.
            database.execSQL("DROP INDEX index_category_cross_ref_category_id")
            database.execSQL("DROP INDEX index_author_cross_ref_author_id")
            database.execSQL("DROP INDEX index_publishers_cross_ref_publisher_id")
            database.execSQL("DROP INDEX index_tag_cross_ref_tag_id")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_author_abstract_cross_ref_author_id ON authors_abstracts (author_id)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_publishers_abstract_cross_ref_publisher_id ON publishers_abstracts (publisher_id)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_category_abstract_cross_ref_category_id ON categories_abstracts (category_id)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_tag_abstract_cross_ref_tag_id ON tags_abstracts (tag_id)")
        }
    }
    /**
     * SQLite only accepts a NOT NULL added column when it has a non-null default, so every
     * existing article gets library = 0.
     */
    val MIGRATION_4_5 = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE 'articles' ADD COLUMN 'library' INTEGER NOT NULL DEFAULT 0")
        }
    }

    val MIGRATION_5_6 = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE `downloads` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
            // The old table is read before it is dropped, and its columns are looked up by name,
            // so only abstract_id matters here.
            val cursor =
                database.query("SELECT * FROM downloaded_abstracts")
            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow throws if the column is missing, and !! throws on a NULL
                // abstract_id, and either case aborts the migration.
                val abstractId =
                    cursor.getString(cursor.getColumnIndexOrThrow("abstract_id"))!!
                // The value is passed as a bound argument rather than spliced into the SQL, and id
                // is the primary key, so two abstracts that map to the same id fail with a
                // constraint error.
                database.execSQL(
                    "INSERT INTO downloads (id) VALUES (?)",
                    arrayOf<Any?>(MediaId.Abstract(abstractId).toDownloadedDatabaseEntity().id)
                )
            }
            // The cursor is closed only after every row has been copied, and the source table is
            // dropped after that.
            cursor.close()
            database.execSQL("DROP TABLE downloaded_abstracts")
        }
    }
    /**
     * Rebuilds abstracts with exactly the listed columns by creating a temp table, copying the
     * rows, dropping the original and renaming the copy; any column of the old table that is not
     * listed is discarded.
     */
    val MIGRATION_7_8: Migration = object : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE `abstracts_temp` (`abstract_id` TEXT NOT NULL, `free` INTEGER NOT NULL, `published_at` TEXT, `title` TEXT NOT NULL, `subtitle` TEXT, `catchline` TEXT, `cover_url` TEXT, `summary` TEXT, `purpose` TEXT, `audio_seconds` INTEGER, `audio_url` TEXT, `pages` INTEGER, `year` TEXT, `isbn` TEXT, `store_url` TEXT, `library` INTEGER NOT NULL, `current_read_progress` INTEGER NOT NULL, `total_read_progress` INTEGER NOT NULL, `current_audio_progress` INTEGER NOT NULL, `total_audio_progress` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `ever_completed` INTEGER NOT NULL, `current_progress_value` REAL NOT NULL, `current_progress_source` TEXT, `read_time` INTEGER, `feedback` TEXT, `note` TEXT, PRIMARY KEY(`abstract_id`))")
            // SQLite pairs the INSERT and SELECT column lists by position, so the two lists must
            // name the same columns in the same order, and the old table must contain every one of
            // them.
            database.execSQL(
                "INSERT INTO abstracts_temp(abstract_id, free, published_at, title, subtitle, catchline, cover_url, summary, purpose, audio_seconds, audio_url, pages, year, isbn, store_url, " +
                        "library, current_read_progress, total_read_progress, current_audio_progress, total_audio_progress, completed, ever_completed, current_progress_value, current_progress_source, read_time, feedback, note) " +
                        "SELECT abstract_id, free, published_at, title, subtitle, catchline, cover_url, summary, purpose, audio_seconds, audio_url, pages, year, isbn, store_url, " +
                        "library, current_read_progress, total_read_progress, current_audio_progress, total_audio_progress, completed, ever_completed, current_progress_value, current_progress_source, read_time, feedback, note" +
                        " FROM abstracts"
            )
            // The drop comes only after the copy has succeeded, and the rename then gives the new
            // table the name the rest of the schema uses.
            database.execSQL("DROP TABLE abstracts")
            database.execSQL("ALTER TABLE abstracts_temp RENAME TO abstracts")
        }
    }

    /**
     * Existing articles get coming = 0 because the column is NOT NULL.
     */
    val MIGRATION_8_9 = object : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE 'articles' ADD COLUMN 'coming' INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * audio_error is nullable, so existing articles and abstracts start with NULL.
     */
    val MIGRATION_9_10 = object : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE 'articles' ADD COLUMN 'audio_error' TEXT DEFAULT NULL")
            database.execSQL("ALTER TABLE 'abstracts' ADD COLUMN 'audio_error' TEXT DEFAULT NULL")
        }
    }

    /**
     * current_abstract is dropped without its rows being copied, so current_media always starts
     * empty after this step.
     */
    val MIGRATION_10_11 = object : Migration(10, 11) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE `current_media` (`id` INTEGER NOT NULL, `media_id` TEXT NOT NULL, PRIMARY KEY(`id`))")
            database.execSQL("DROP TABLE current_abstract")
        }
    }

    /**
     * Existing articles get a NULL podcast_id.
     */
    val MIGRATION_11_12 = object : Migration(11, 12) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE 'articles' ADD COLUMN 'podcast_id' TEXT DEFAULT NULL")
        }
    }

    /**
     * Every row already stored on both tables is marked 'PUBLISHED' by the default.
     */
    val MIGRATION_12_13 = object : Migration(12, 13) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE 'articles' ADD COLUMN 'publish_state' TEXT NOT NULL DEFAULT 'PUBLISHED'")
            database.execSQL("ALTER TABLE 'abstracts' ADD COLUMN 'publish_state' TEXT NOT NULL DEFAULT 'PUBLISHED'")
        }
    }

    /**
     * image_dark is NOT NULL, so the default is required and is what existing categories receive.
     */
    val MIGRATION_13_14 = object : Migration(13, 14) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE 'categories' ADD COLUMN 'image_dark' TEXT NOT NULL DEFAULT ''")
        }
    }

    /**
     * Adds three nullable thumbnail columns to each content table; mediumThumb is renamed in
     * 20→21.
     */
    val MIGRATION_14_15 = object : Migration(14, 15) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE 'articles' ADD COLUMN 'smallThumb' TEXT DEFAULT NULL")
            database.execSQL("ALTER TABLE 'articles' ADD COLUMN 'mediumThumb' TEXT DEFAULT NULL")
            database.execSQL("ALTER TABLE 'articles' ADD COLUMN 'largeThumb' TEXT DEFAULT NULL")
            database.execSQL("ALTER TABLE 'abstracts' ADD COLUMN 'smallThumb' TEXT DEFAULT NULL")
            database.execSQL("ALTER TABLE 'abstracts' ADD COLUMN 'mediumThumb' TEXT DEFAULT NULL")
            database.execSQL("ALTER TABLE 'abstracts' ADD COLUMN 'largeThumb' TEXT DEFAULT NULL")
        }
    }
    /**
     * Creates an empty quote table keyed by quote_id, with a separate index on that same column.
     */
    val MIGRATION_15_16 = object : Migration(15, 16) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE `quote` (`quote_id` TEXT NOT NULL, `text` TEXT NOT NULL, `author` TEXT NOT NULL, PRIMARY KEY(`quote_id`))")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_quote_id ON quote (quote_id)")
        }
    }

    /**
     * Both new extras columns are nullable, so existing rows keep NULL.
     */
    val MIGRATION_16_17 = object : Migration(16, 17) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE 'extras' ADD COLUMN 'qty' INTEGER DEFAULT NULL")
            database.execSQL("ALTER TABLE 'extras' ADD COLUMN 'detailsValue' TEXT DEFAULT NULL")
        }
    }


    /**
     * first_completed and xp_x_book go onto both abstracts and articles as nullable columns.
     */
    val MIGRATION_17_18 = object : Migration(17, 18) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE 'abstracts' ADD COLUMN 'first_completed' INTEGER DEFAULT NULL")
            database.execSQL("ALTER TABLE 'articles' ADD COLUMN 'first_completed' INTEGER DEFAULT NULL")
            database.execSQL("ALTER TABLE 'abstracts' ADD COLUMN 'xp_x_book' INTEGER DEFAULT NULL")
            database.execSQL("ALTER TABLE 'articles' ADD COLUMN 'xp_x_book' INTEGER DEFAULT NULL")
        }
    }

    /**
     * listThumb and detailThumb are added to both tables, while the podcast title, podcast image
     * and slug go only onto articles; slug is NOT NULL and therefore needs its default.
     */
    val MIGRATION_18_19 = object : Migration(18, 19) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE 'articles' ADD COLUMN 'listThumb' TEXT DEFAULT NULL")
            database.execSQL("ALTER TABLE 'articles' ADD COLUMN 'detailThumb' TEXT DEFAULT NULL")
            database.execSQL("ALTER TABLE 'abstracts' ADD COLUMN 'listThumb' TEXT DEFAULT NULL")
            database.execSQL("ALTER TABLE 'abstracts' ADD COLUMN 'detailThumb' TEXT DEFAULT NULL")
            database.execSQL("ALTER TABLE 'articles' ADD COLUMN 'title_podcast' TEXT DEFAULT NULL")
            database.execSQL("ALTER TABLE 'articles' ADD COLUMN 'image_podcast' TEXT DEFAULT NULL")
            database.execSQL("ALTER TABLE 'articles' ADD COLUMN 'slug' TEXT NOT NULL DEFAULT ''")
        }
    }


    /**
     * Existing articles get free = 0.
     */
    val MIGRATION_19_20 = object : Migration(19, 20) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE 'articles' ADD COLUMN 'free' INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * RENAME COLUMN keeps the stored values under the new name and needs SQLite 3.25 or newer on
     * the device; carouselThumb is the name ThumbsEmbeddedEntity uses.
     */
    val MIGRATION_20_21 = object : Migration(20, 21) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE 'articles' RENAME COLUMN 'mediumThumb' TO 'carouselThumb'")
            database.execSQL("ALTER TABLE 'abstracts' RENAME COLUMN 'mediumThumb' TO 'carouselThumb'")
        }
    }

    /**
     * IF NOT EXISTS makes this a no-op when a short table is already present; concepts falls back
     * to the text '[]' when an insert leaves it out.
     */
    val MIGRATION_21_22 = object : Migration(21, 22) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("""CREATE TABLE IF NOT EXISTS `short` (
    `id` TEXT NOT NULL, 
    `fav` TEXT NOT NULL, 
    `read` TEXT NOT NULL,
    `concepts` TEXT NOT NULL DEFAULT '[]',
    PRIMARY KEY(`id`)
)""")
        }
    }

    val MIGRATION_22_23 = object : Migration(22, 23) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Adds the experts and their links to abstracts, as ContentRoomDatabase_Impl creates
            // them at version 23.
            database.execSQL("CREATE TABLE IF NOT EXISTS `experts` (`expert_id` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `description` TEXT NOT NULL, `image` TEXT NOT NULL, PRIMARY KEY(`expert_id`))")
            // IF NOT EXISTS on every statement here lets the step run against a database that
            // already holds these objects.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_expert_id` ON `experts` (`expert_id`)")
            // The composite primary key allows each abstract and expert pair to appear only once,
            // and the two indexes that follow serve lookups from either side.
            database.execSQL("CREATE TABLE IF NOT EXISTS `experts_abstracts` (`abstract_id` TEXT NOT NULL, `expert_id` TEXT NOT NULL, PRIMARY KEY(`abstract_id`, `expert_id`))")
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_expert_cross_ref_abstract_id` ON `experts_abstracts` (`abstract_id`)")
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_expert_abstract_cross_ref_expert_id` ON `experts_abstracts` (`expert_id`)")
        }
    }

}
