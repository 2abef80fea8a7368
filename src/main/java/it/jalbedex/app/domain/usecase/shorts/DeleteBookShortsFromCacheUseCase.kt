/*
 * Deletes the shorts for one shortId under the current content language through ShortsRepository;
 * unlike the favourite removal, no user token is looked up.
 */
package it.jalbedex.app.domain.usecase.shorts

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase

import javax.inject.Inject

class DeleteBookShortsFromCacheUseCase @Inject constructor(
    private val repository: ShortsRepository,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) {
    suspend operator fun invoke(shortId: String) {
        repository.deleteBookShorts(
            shortId = shortId,
            contentLanguage = getContentLanguageUseCase.invoke()
        )
    }
}
