/*
 * Converts PlayerSettings to its row keyed 0. progressIntervalSeconds has no column and is
 * dropped.
 */
@file:JvmName("PlayerSettingsDatabaseEntityKt")

package it.jalbedex.app.data.repository.user.settings.player.database

import it.jalbedex.app.entity.settings.player.PlayerSettings

internal fun PlayerSettings.toDatabaseEntity() = PlayerSettingsDatabaseEntity(
    id = 0,
    autoPlay = this.autoPlay
)
