/*
 * Loads a Book by getting the user token first, then the content language, and passing both with
 * the id to BookRepository.fetch. Each suspend call finishes before the next one starts.
 */
package it.jalbedex.app.domain.usecase.book

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.book.Book

import javax.inject.Inject

class GetBookUseCaseImpl @Inject constructor(
    private val repository: BookRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) : GetBookUseCase {
    override suspend fun invoke(bookId: String): Book {
        val token = getUserTokenUseCase.executeUnsafe()
        val language = getContentLanguageUseCase()
        return repository.fetch(token, bookId, language)
    }
}
