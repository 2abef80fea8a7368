/*
 * Binds ErrorRepository to ErrorRepositoryImpl, so injecting the interface yields this
 * implementation.
 */
package it.jalbedex.app.data.repository.error

import dagger.Binds
import dagger.Module

import it.jalbedex.app.domain.usecase.error.ErrorRepository

@Module
abstract class ErrorModule {
    @Binds
    abstract fun bindRepository(
        repository: ErrorRepositoryImpl
    ): ErrorRepository
}
