/*
 * Hilt module that binds PlayerActivityProviderImpl wherever PlayerActivityProvider is injected
 * within the singleton component.
 */
package it.jalbedex.app

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import it.jalbedex.app.player.PlayerActivityProviderImpl
import it.jalbedex.app.player.service.PlayerActivityProvider

@Module
@InstallIn(SingletonComponent::class)
abstract class JalbeDexBindModule {

    @Binds
    abstract fun bindPlayerActivityProvider(
        activityProvider: PlayerActivityProviderImpl
    ): PlayerActivityProvider
}
