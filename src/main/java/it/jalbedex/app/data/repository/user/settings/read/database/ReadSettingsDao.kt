/*
 * Reads all rows of the user_read_settings table and writes one row, replacing any existing row
 * that has the same primary key.
 */
package it.jalbedex.app.data.repository.user.settings.read.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ReadSettingsDao {

    @Query("SELECT * FROM user_read_settings")
    suspend fun get(): List<ReadSettingsDatabaseEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(settings: ReadSettingsDatabaseEntity)
}
