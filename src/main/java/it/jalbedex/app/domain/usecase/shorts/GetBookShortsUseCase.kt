/*
 * Fetches the shorts of one book and lets the Policy choose where they come from. Network calls
 * the remote repository with the user token and content language. LocalOnly loads by the same book
 * id with only the content language. LocalFirst combines the two.
 */
package it.jalbedex.app.domain.usecase.shorts

import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.shorts.BookShorts
import javax.inject.Inject

class GetBookShortsUseCase @Inject constructor(
    private val repository: ShortsRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) {
    suspend operator fun invoke(
        bookId: String,
        policy: Policy
    ): BookShorts? = when (policy) {
        // The repository returns BookShorts?, so a null from it is passed straight to the caller.
        Policy.Network -> {
            val token = getUserTokenUseCase.executeUnsafe()
            val language = getContentLanguageUseCase()

            repository.getBookShorts(
                token = token,
                contentLanguage = language,
                bookId = bookId
            )
        }
        Policy.LocalOnly -> {
            val language = getContentLanguageUseCase()

            repository.loadById(
                abstractId = bookId,
                contentLanguage = language
            )
        }
        Policy.LocalFirst -> {
            // The local load is tried first. Only a null result triggers the network call, so a
            // local hit never needs a token or a request.
            val loadedQuote = invoke(bookId = bookId, policy = Policy.LocalOnly)

            loadedQuote ?: invoke(
                bookId = bookId,
                policy = Policy.Network
            )
        }
    }
}
