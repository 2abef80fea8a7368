/*
 * Removes a favourite short by pairing the caller's bookId and numeric id with the current user
 * token and content language, then calling ShortsRepository.deleteFavouriteShorts.
 */
package it.jalbedex.app.domain.usecase.shorts

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase

import javax.inject.Inject

class DeleteFavouriteShortsUseCase @Inject constructor(
    private val repository: ShortsRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) {
    suspend operator fun invoke(bookId: String, id: Int) {
        // Token and language are fetched anew on each call, token first, and nothing is kept here
        // between calls.
        repository.deleteFavouriteShorts(
            token = getUserTokenUseCase.executeUnsafe(),
            contentLanguage = getContentLanguageUseCase.invoke(),
            bookId = bookId,
            id = id
        )
    }
}
