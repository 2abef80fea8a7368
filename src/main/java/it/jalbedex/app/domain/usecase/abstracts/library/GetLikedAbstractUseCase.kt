/*
 * Loads one page of the user's liked abstracts in the sort order the caller chooses. It follows
 * the same steps as the library lookup: read the token, read the content language, then ask the
 * repository, whose getLiked result is returned unchanged.
 */
package it.jalbedex.app.domain.usecase.abstracts.library

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.pagination.PagedList
import javax.inject.Inject

class GetLikedAbstractUseCase @Inject constructor(
    private val repository: AbstractLibraryRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase
) {
    suspend operator fun invoke(
        order: Order,
        page: Int,
        pageItemsCount: Int
    ) : PagedList<Abstract> {
        // The token is read before the language, so a failure while reading the token stops the
        // call before any language lookup.
        val token = getUserTokenUseCase.executeUnsafe()
        val language = getContentLanguageUseCase()

        // The order, page and pageItemsCount values are forwarded as given. Any check or default
        // for them is left to the repository.
        return repository.getLiked(
            token = token,
            contentLanguage = language,
            order = order,
            page = page,
            pageItemsCount = pageItemsCount
        )
    }
}
