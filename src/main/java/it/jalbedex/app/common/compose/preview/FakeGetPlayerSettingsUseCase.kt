/*
 * Implements GetPlayerSettingsUseCase by returning PlayerSettings.mock() on every call, without
 * reading any stored settings.
 */
package it.jalbedex.app.common.compose.preview

import it.jalbedex.app.domain.usecase.user.settings.player.GetPlayerSettingsUseCase
import it.jalbedex.app.entity.settings.player.PlayerSettings

class FakeGetPlayerSettingsUseCase : GetPlayerSettingsUseCase {
    override suspend fun invoke(): PlayerSettings {
        return PlayerSettings.mock()
    }
}
