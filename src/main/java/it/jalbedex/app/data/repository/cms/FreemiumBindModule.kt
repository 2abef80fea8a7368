/*
 * Hilt singleton-component module that injects FreemiumRepositoryImpl wherever FreemiumRepository
 * is requested.
 */
package it.jalbedex.app.data.repository.cms

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import it.jalbedex.app.data.repository.cms.freemium.FreemiumRepositoryImpl
import it.jalbedex.app.domain.usecase.cms.freemium.FreemiumRepository

@Module
@InstallIn(SingletonComponent::class)
abstract class FreemiumBindModule {
    /**
     * No scope annotation here, so instance reuse follows the implementation's own binding.
     */
    @Binds
    abstract fun bindRepository(repository: FreemiumRepositoryImpl): FreemiumRepository
}
