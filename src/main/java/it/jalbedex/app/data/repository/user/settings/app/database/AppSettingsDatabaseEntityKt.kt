/*
 * Turns AppSettings into its row, always keyed 0, so each save overwrites that row.
 */
@file:JvmName("AppSettingsDatabaseEntityKt")

package it.jalbedex.app.data.repository.user.settings.app.database

import it.jalbedex.app.entity.settings.app.AppSettings

internal fun AppSettings.toDatabaseEntity() = AppSettingsDatabaseEntity(
    id = 0,
    theme = this.theme
)
