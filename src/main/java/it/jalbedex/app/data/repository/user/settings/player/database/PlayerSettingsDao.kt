package it.jalbedex.app.data.repository.user.settings.player.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PlayerSettingsDao {
    /**
     * Accepts id 0 or 1 but returns at most one row; an empty list means nothing saved yet.
     */
    @Query("SELECT * FROM player_settings WHERE id in (0, 1) LIMIT 1")
    suspend fun get(): List<PlayerSettingsDatabaseEntity>

    // The settings row always uses id 0, so a later save replaces it
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(settings: PlayerSettingsDatabaseEntity)
}
