/*
 * Dagger module that binds GetAbstractDetailUseCaseImpl as the GetAbstractDetailUseCase
 * implementation. Callers depend only on the interface while Dagger constructs the implementation.
 */
package it.jalbedex.app.data.repository.abstracts.detail

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.abstracts.detail.GetAbstractDetailUseCase
import it.jalbedex.app.domain.usecase.abstracts.detail.GetAbstractDetailUseCaseImpl

@Module
abstract class AbstractDetailUseCaseModule {

    @Binds
    abstract fun bindGetAbstractDetailUseCase(getAbstractDetailUseCaseImpl: GetAbstractDetailUseCaseImpl): GetAbstractDetailUseCase
}
