/*
 * Dagger module that maps the SavePlayerSettingsUseCase interface to
 * SavePlayerSettingsUseCaseImpl, so any injection of the interface receives this implementation.
 */
package it.jalbedex.app.data.repository.user.settings

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.user.settings.player.SavePlayerSettingsUseCase
import it.jalbedex.app.domain.usecase.user.settings.player.SavePlayerSettingsUseCaseImpl

@Module
internal abstract class SavePlayerSettingsUseCaseModule {

    /**
     * Abstract on purpose: Dagger supplies the binding, and no instance of the module is created.
     */
    @Binds
    abstract fun bindSavePlayerSettingsUseCase(
        savePlayerSettingsUseCaseImpl: SavePlayerSettingsUseCaseImpl
    ): SavePlayerSettingsUseCase
}
