/*
 * Hilt module that binds GetTheUpdateDetailUseCase to GetTheUpdateDetailUseCaseImpl in the
 * singleton component, so callers depend on the interface while Hilt supplies the implementation.
 */
package it.jalbedex.app.data.repository.theupdate

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import it.jalbedex.app.domain.usecase.theupdate.GetTheUpdateDetailUseCase
import it.jalbedex.app.domain.usecase.theupdate.GetTheUpdateDetailUseCaseImpl

@Module
@InstallIn(SingletonComponent::class)
internal abstract class TheUpdateUseCaseModule {
    @Binds
    abstract fun bindGetTheUpdateDetailUseCase(
        getTheUpdateDetailUseCase: GetTheUpdateDetailUseCaseImpl,
    ): GetTheUpdateDetailUseCase
}
