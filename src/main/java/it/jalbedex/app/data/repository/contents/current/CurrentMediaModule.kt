/*
 * Dagger module that makes CurrentMediaRepositoryImpl the injected CurrentMediaRepository, which,
 * being @Singleton, is shared across injections.
 */
package it.jalbedex.app.data.repository.contents.current

import dagger.Binds
import dagger.Module

import it.jalbedex.app.domain.usecase.contents.current.CurrentMediaRepository

@Module
abstract class CurrentMediaModule {

    @Binds
    abstract fun bindRepository(repository: CurrentMediaRepositoryImpl): CurrentMediaRepository
}
