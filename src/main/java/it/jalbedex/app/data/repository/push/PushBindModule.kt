/*
 * Hilt binds PushRepositoryImpl as the app-wide PushRepository, so injecting the interface yields
 * the SharedPreferences-backed implementation.
 */
package it.jalbedex.app.data.repository.push

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import it.jalbedex.app.domain.usecase.push.PushRepository

@Module
@InstallIn(SingletonComponent::class)
abstract class PushBindModule {

    @Binds
    abstract fun bindRepository(repository: PushRepositoryImpl): PushRepository
}
