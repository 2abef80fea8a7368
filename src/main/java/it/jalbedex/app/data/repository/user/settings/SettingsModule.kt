/*
 * Dagger module that maps three settings repository interfaces (app, read and player) to their
 * Impl classes in the data layer. Domain code depends only on the interfaces. Dagger builds each
 * Impl through its own injectable constructor and hands it out under the interface type.
 */
package it.jalbedex.app.data.repository.user.settings

import dagger.Binds
import dagger.Module
import it.jalbedex.app.data.repository.user.settings.app.AppSettingsRepositoryImpl
import it.jalbedex.app.data.repository.user.settings.player.PlayerSettingsRepositoryImpl
import it.jalbedex.app.data.repository.user.settings.read.ReadSettingsRepositoryImpl
import it.jalbedex.app.domain.usecase.user.settings.app.AppSettingsRepository
import it.jalbedex.app.domain.usecase.user.settings.player.PlayerSettingsRepository
import it.jalbedex.app.domain.usecase.user.settings.read.ReadSettingsRepository

@Module
internal abstract class SettingsModule {

    /**
     * Requests for AppSettingsRepository receive an AppSettingsRepositoryImpl.
     */
    @Binds
    abstract fun bindAppSettingsRepository(
        repository: AppSettingsRepositoryImpl
    ): AppSettingsRepository

    /**
     * Requests for ReadSettingsRepository receive a ReadSettingsRepositoryImpl.
     */
    @Binds
    abstract fun bindReadSettingsRepository(
        repository: ReadSettingsRepositoryImpl
    ): ReadSettingsRepository

    /**
     * Requests for PlayerSettingsRepository receive a PlayerSettingsRepositoryImpl.
     */
    @Binds
    abstract fun bindPlayerSettingsRepository(
        repository: PlayerSettingsRepositoryImpl
    ): PlayerSettingsRepository
}
