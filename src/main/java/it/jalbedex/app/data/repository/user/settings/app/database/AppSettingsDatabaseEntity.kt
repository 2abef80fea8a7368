/*
 * Room row for app_settings, holding an integer key and a theme.
 */
package it.jalbedex.app.data.repository.user.settings.app.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import it.jalbedex.app.entity.settings.app.AppSettings
import it.jalbedex.app.entity.theme.Theme

@Entity(tableName = "app_settings")
data class AppSettingsDatabaseEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "theme") val theme: Theme
) {

    /**
     * Drops the id, because AppSettings has none. toDatabaseEntity sets it back to 0 when saving.
     */
    fun toAppSettings() = AppSettings(theme)
}
