/*
 * Implements GetBookUseCase by returning Book.mock() for any bookId it is given.
 */
package it.jalbedex.app.common.compose.preview

import it.jalbedex.app.domain.usecase.book.GetBookUseCase
import it.jalbedex.app.entity.book.Book

class FakeGetBookUseCase : GetBookUseCase {
    override suspend fun invoke(bookId: String): Book {
        return Book.mock()
    }
}
