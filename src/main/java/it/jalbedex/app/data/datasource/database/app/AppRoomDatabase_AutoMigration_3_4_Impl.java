/*
 * Room migration that moves the app database schema from version 3 to version 4 with a single SQL
 * statement.
 */
package it.jalbedex.app.data.datasource.database.app;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migration from version 3 to version 4.
 * Adds the settings_app table.
 */
final class AppRoomDatabase_AutoMigration_3_4_Impl extends Migration {

    public AppRoomDatabase_AutoMigration_3_4_Impl() {
        super(3, 4);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase db) {
        // IF NOT EXISTS makes this a no-op when the table is already present; both columns are
        // non-null, with id as the primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `settings_app` (`id` INTEGER NOT NULL, `theme` TEXT NOT NULL, PRIMARY KEY(`id`))");
    }
}
