/*
 * Room access to the app_settings table: it reads the settings row either once or as a stream, and
 * writes it with replace-on-conflict.
 */
package it.jalbedex.app.data.repository.user.settings.app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface AppSettingsDao {
    /**
     * Ids 0 and 1 both match, and sorting by id descending makes id 1 win when both exist. The
     * list is empty when no row is stored.
     */
    @Query("SELECT * FROM app_settings WHERE id in (0, 1) ORDER BY id DESC LIMIT 1")
    suspend fun get(): List<AppSettingsDatabaseEntity>

    /**
     * Runs the same query as get, but Room emits it again whenever the table changes.
     */
    @Query("SELECT * FROM app_settings WHERE id in (0, 1) ORDER BY id DESC LIMIT 1")
    fun getUpdates(): Flow<List<AppSettingsDatabaseEntity>>

    // The settings row always uses id 0, so a later save replaces it
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(settings: AppSettingsDatabaseEntity)
}
