/*
 * Dagger module that binds ClearCurrentMediaUseCaseImpl to ClearCurrentMediaUseCase, so injecting
 * the interface yields that implementation without a provider method.
 */
package it.jalbedex.app.data.repository.contents.current

import dagger.Binds
import dagger.Module

import it.jalbedex.app.domain.usecase.contents.current.ClearCurrentMediaUseCase
import it.jalbedex.app.domain.usecase.contents.current.ClearCurrentMediaUseCaseImpl

@Module
abstract class ClearCurrentMediaUseCaseModule {
    @Binds
    abstract fun bindClearCurrentMediaUseCase(clearCurrentMediaUseCaseImpl: ClearCurrentMediaUseCaseImpl): ClearCurrentMediaUseCase
}
