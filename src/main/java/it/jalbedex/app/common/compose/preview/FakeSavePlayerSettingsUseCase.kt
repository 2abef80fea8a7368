/*
 * Implements SavePlayerSettingsUseCase by discarding the given settings, so
 * FakeGetPlayerSettingsUseCase still returns its mock afterwards.
 */
package it.jalbedex.app.common.compose.preview

import it.jalbedex.app.domain.usecase.user.settings.player.SavePlayerSettingsUseCase
import it.jalbedex.app.entity.settings.player.PlayerSettings

class FakeSavePlayerSettingsUseCase : SavePlayerSettingsUseCase {
    override suspend fun invoke(settings: PlayerSettings) {
        // no-op
    }
}
