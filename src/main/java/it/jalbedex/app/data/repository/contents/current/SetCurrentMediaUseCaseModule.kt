/*
 * Dagger module that binds SetCurrentMediaUseCaseImpl to SetCurrentMediaUseCase, so injecting the
 * use case interface supplies that implementation.
 */
package it.jalbedex.app.data.repository.contents.current

import dagger.Binds
import dagger.Module

import it.jalbedex.app.domain.usecase.contents.current.SetCurrentMediaUseCase
import it.jalbedex.app.domain.usecase.contents.current.SetCurrentMediaUseCaseImpl

@Module
abstract class SetCurrentMediaUseCaseModule {
    @Binds
    abstract fun bindGetAbstractDetailUseCase(setCurrentMediaUseCaseImpl: SetCurrentMediaUseCaseImpl): SetCurrentMediaUseCase
}
