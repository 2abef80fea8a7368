/*
 * Fulfils the player-settings save contract by passing the settings unchanged to the injected
 * repository's save, returning its Unit result.
 */
package it.jalbedex.app.domain.usecase.user.settings.player

import it.jalbedex.app.entity.settings.player.PlayerSettings
import javax.inject.Inject

class SavePlayerSettingsUseCaseImpl @Inject constructor(
    private val repository: PlayerSettingsRepository
) : SavePlayerSettingsUseCase {

    override suspend fun invoke(settings: PlayerSettings) =
        repository.save(settings)
}
