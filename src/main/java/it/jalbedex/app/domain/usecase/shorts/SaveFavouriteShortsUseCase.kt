/*
 * Marks one item of a book as a favourite by sending bookId and id to the repository.
 */
package it.jalbedex.app.domain.usecase.shorts

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import javax.inject.Inject

class SaveFavouriteShortsUseCase @Inject constructor(
    private val repository: ShortsRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) {
    suspend operator fun invoke(bookId: String, id: Int) {
        // The token and the content language are looked up again on every call, never cached here,
        // and they go to the repository together with the two ids.
        val token = getUserTokenUseCase.executeUnsafe()
        val language = getContentLanguageUseCase()

        return repository.saveFavouriteShorts(
            token = token,
            contentLanguage = language,
            bookId = bookId,
            id = id
        )
    }
}
