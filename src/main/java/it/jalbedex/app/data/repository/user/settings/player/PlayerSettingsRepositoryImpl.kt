/*
 * Keeps player settings in the Room table, except the progress interval. The interval is read from
 * remote config on every load and never stored. load takes the first row. When there is none, it
 * saves and returns defaults, so later loads read that row.
 */
package it.jalbedex.app.data.repository.user.settings.player

import it.jalbedex.app.data.datasource.database.app.AppRoomDatabase
import it.jalbedex.app.data.datasource.firebase.RemoteConfig
import it.jalbedex.app.data.repository.user.settings.player.database.toDatabaseEntity
import it.jalbedex.app.domain.usecase.user.settings.player.PlayerSettingsRepository
import it.jalbedex.app.entity.settings.player.PlayerSettings

import javax.inject.Inject

internal class PlayerSettingsRepositoryImpl @Inject constructor(
    private val database: AppRoomDatabase,
    private val remoteConfig: RemoteConfig
) : PlayerSettingsRepository {

    override suspend fun load(): PlayerSettings {
        var settings = database.playerSettingsDao()
            .get()
            .firstOrNull()
            ?.toPlayerSettings(remoteConfig.playerEventSenderDelay)

        // With an empty table, autoPlay defaults to true and the current remote interval is used,
        // though only autoPlay persists.
        if (settings == null) {
            settings = PlayerSettings(
                autoPlay = true,
                progressIntervalSeconds = remoteConfig.playerEventSenderDelay
            )
            save(settings)
        }

        return settings
    }

    override suspend fun save(settings: PlayerSettings) {
        database.playerSettingsDao()
            .insert(settings.toDatabaseEntity())
    }
}
