/*
 * Hilt module in the singleton component that supplies GetBookUseCaseImpl whenever GetBookUseCase
 * is requested, so callers depend only on the interface.
 */
package it.jalbedex.app.data.repository.book

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import it.jalbedex.app.domain.usecase.book.GetBookUseCase
import it.jalbedex.app.domain.usecase.book.GetBookUseCaseImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class GetBookUseCaseModule {

    @Binds
    abstract fun bindGetBookUseCase(getBookUseCaseImpl: GetBookUseCaseImpl): GetBookUseCase
}
