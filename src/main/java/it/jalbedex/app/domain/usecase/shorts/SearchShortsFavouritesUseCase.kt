/*
 * Loads one page of favourite shorts, where each entry pairs a Concept with its Abstract. The
 * current token and content language go along with the request. The page number and page size are
 * passed unchanged, so the repository decides their numbering base and limits.
 */
package it.jalbedex.app.domain.usecase.shorts

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.shorts.Concept
import javax.inject.Inject

class SearchShortsFavouritesUseCase @Inject constructor(
    private val repository: ShortsRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) {
    suspend operator fun invoke(
        pageItemsCount: Int,
        page: Int
    ): PagedList<Pair<Concept, Abstract>> {
        // Both lookups run before the request on each call.
        val token = getUserTokenUseCase.executeUnsafe()
        val language = getContentLanguageUseCase()

        return repository.searchFavouritesShorts(
            token = token,
            contentLanguage = language,
            pageItemsCount = pageItemsCount,
            page = page
        )
    }

}
