/*
 * Suspending contract that stores a given PlayerSettings when invoked like a function.
 */
package it.jalbedex.app.domain.usecase.user.settings.player

import it.jalbedex.app.entity.settings.player.PlayerSettings
import javax.inject.Singleton

@Singleton
interface SavePlayerSettingsUseCase {

    suspend operator fun invoke(settings: PlayerSettings)
}
