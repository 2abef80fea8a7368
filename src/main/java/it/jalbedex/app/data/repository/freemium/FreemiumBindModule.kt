/*
 * Dagger module that binds FreemiumRepositoryImpl as the implementation injected wherever
 * FreemiumRepository is requested.
 */
package it.jalbedex.app.data.repository.freemium

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.freemium.FreemiumRepository

@Module
abstract class FreemiumBindModule {
    @Binds
    abstract fun bindRepository(repository: FreemiumRepositoryImpl): FreemiumRepository
}
