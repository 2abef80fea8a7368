/*
 * Room row for the user's read settings that converts back into the domain ReadSettings.
 */
package it.jalbedex.app.data.repository.user.settings.read.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import it.jalbedex.app.entity.settings.read.ReadSettings

@Entity(tableName = "user_read_settings")
data class ReadSettingsDatabaseEntity(
    @PrimaryKey val id: Int,
    val darkTheme: Boolean,
    val fontSize: Int,
    val needReadTutorial: Boolean
) {
    /**
     * The stored Int fontSize widens to Float, so a stored 14 becomes 14.0f.
     */
    fun toReadSettings() = ReadSettings(darkTheme, fontSize.toFloat(), needReadTutorial)
}
