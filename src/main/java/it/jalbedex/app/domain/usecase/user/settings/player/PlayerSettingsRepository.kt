/*
 * Suspending storage contract for PlayerSettings, with load to read and save to write.
 */
package it.jalbedex.app.domain.usecase.user.settings.player

import it.jalbedex.app.entity.settings.player.PlayerSettings

interface PlayerSettingsRepository {

    suspend fun load(): PlayerSettings

    suspend fun save(settings: PlayerSettings)
}
