/*
 * Fulfils the player-settings read contract by delegating straight to the injected repository's
 * load, adding no caching or fallback.
 */
package it.jalbedex.app.domain.usecase.user.settings.player

import it.jalbedex.app.entity.settings.player.PlayerSettings
import javax.inject.Inject

class GetPlayerSettingsUseCaseImpl @Inject constructor(
    private val repository: PlayerSettingsRepository
) : GetPlayerSettingsUseCase {

    override suspend fun invoke(): PlayerSettings =
        repository.load()
}
