/*
 * Loads one page of the abstracts in the user's library. It reads the token and content language
 * itself, so callers pass only the paging values. The result comes straight from the repository's
 * fetch without being changed.
 */
package it.jalbedex.app.domain.usecase.abstracts.library

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.pagination.PagedList
import javax.inject.Inject

class GetLibraryAbstractUseCase @Inject constructor(
    private val repository: AbstractLibraryRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) {
    suspend operator fun invoke(
        page: Int,
        pageItemsCount: Int
    ) : PagedList<Abstract> {
        // Token and language are read again on every call, so a change of content language applies
        // to the next page fetched.
        val token = getUserTokenUseCase.executeUnsafe()
        val language = getContentLanguageUseCase()

        // page and pageItemsCount pass through unchanged, and no range check happens here.
        return repository.fetch(
            token = token,
            contentLanguage = language,
            page = page,
            pageItemsCount = pageItemsCount
        )
    }
}
