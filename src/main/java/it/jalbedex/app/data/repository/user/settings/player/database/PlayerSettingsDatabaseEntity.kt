/*
 * Room row for player_settings that stores only the key and the autoPlay flag.
 */
package it.jalbedex.app.data.repository.user.settings.player.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import it.jalbedex.app.entity.settings.player.PlayerSettings

@Entity(tableName = "player_settings")
data class PlayerSettingsDatabaseEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "autoPlay") val autoPlay: Boolean
) {

    /**
     * The interval has no column, so the caller supplies it. The repository passes the remote
     * config value on each load.
     */
    fun toPlayerSettings(progressIntervalSeconds: Long) = PlayerSettings(
        autoPlay = this.autoPlay,
        progressIntervalSeconds = progressIntervalSeconds
    )
}
