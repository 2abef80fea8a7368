/*
 * Dagger module that maps the GetPlayerSettingsUseCase interface to GetPlayerSettingsUseCaseImpl.
 * Any class injecting that interface receives the implementation.
 */
package it.jalbedex.app.data.repository.user.settings

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.user.settings.player.GetPlayerSettingsUseCase
import it.jalbedex.app.domain.usecase.user.settings.player.GetPlayerSettingsUseCaseImpl

@Module
internal abstract class GetPlayerSettingsUseCaseModule {

    @Binds
    abstract fun bindSavePlayerSettingsUseCase(
        getPlayerSettingsUseCaseImpl: GetPlayerSettingsUseCaseImpl
    ): GetPlayerSettingsUseCase
}
