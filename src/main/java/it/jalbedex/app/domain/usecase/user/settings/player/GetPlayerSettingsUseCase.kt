/*
 * Suspending contract that returns the current PlayerSettings when invoked like a function.
 */
package it.jalbedex.app.domain.usecase.user.settings.player

import it.jalbedex.app.entity.settings.player.PlayerSettings
import javax.inject.Singleton

@Singleton
interface GetPlayerSettingsUseCase {

    suspend operator fun invoke(): PlayerSettings
}
