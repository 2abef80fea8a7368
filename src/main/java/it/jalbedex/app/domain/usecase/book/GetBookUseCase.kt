/*
 * Contract for loading a Book by its id, called like a function.
 */
package it.jalbedex.app.domain.usecase.book

import it.jalbedex.app.entity.book.Book

import javax.inject.Singleton

@Singleton
interface GetBookUseCase {
    suspend operator fun invoke(bookId: String): Book
}
