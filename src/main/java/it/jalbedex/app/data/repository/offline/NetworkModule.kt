/*
 * Dagger binding that makes the singleton NetworkRepositoryImpl the injected NetworkRepository, so
 * tracking state is shared.
 */
package it.jalbedex.app.data.repository.offline

import dagger.Binds
import dagger.Module

import it.jalbedex.app.domain.usecase.offline.NetworkRepository

@Module
internal abstract class NetworkModule {
    @Binds
    abstract fun bindRepository(repository: NetworkRepositoryImpl): NetworkRepository
}
