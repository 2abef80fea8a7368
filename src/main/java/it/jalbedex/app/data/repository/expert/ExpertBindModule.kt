/*
 * Binds ExpertRepository to ExpertRepositoryImpl for Dagger, so the interface is injected as this
 * implementation.
 */
package it.jalbedex.app.data.repository.expert

import dagger.Binds
import dagger.Module

import it.jalbedex.app.domain.usecase.expert.ExpertRepository

@Module
abstract class ExpertBindModule {
    @Binds
    abstract fun bindRepository(
        repository: ExpertRepositoryImpl
    ): ExpertRepository
}
