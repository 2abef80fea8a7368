/*
 * Sends progress for one short of a book by reading the user token and content language at call
 * time and passing them, with the caller's ids, to ShortsRepository.
 */
package it.jalbedex.app.domain.usecase.shorts

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import javax.inject.Inject

class SendProgressShortsUseCase @Inject constructor(
    private val repository: ShortsRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
) {
    /**
     * Named arguments are evaluated in call-site order, so the token is read before the language,
     * and the repository's Unit result is returned.
     */
    suspend operator fun invoke(bookId: String, id: Int) = repository.sendProgressShorts(
        token = getUserTokenUseCase.executeUnsafe(),
        contentLanguage = getContentLanguageUseCase(),
        bookId = bookId,
        id = id,
    )
}
