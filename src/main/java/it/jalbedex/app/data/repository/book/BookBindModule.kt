/*
 * Hilt module that makes the singleton component supply BookRepositoryImpl wherever a
 * BookRepository is injected.
 */
package it.jalbedex.app.data.repository.book

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import it.jalbedex.app.domain.usecase.book.BookRepository

@Module
@InstallIn(SingletonComponent::class)
abstract class BookBindModule {

    @Binds
    abstract fun bindRepository(repository: BookRepositoryImpl): BookRepository
}
