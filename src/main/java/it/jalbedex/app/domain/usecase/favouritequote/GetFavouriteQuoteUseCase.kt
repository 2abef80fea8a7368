/*
 * Loads one page of the user's favourite quotes: it gets the token and content language, then asks
 * FavouriteQuoteRepository for that page through the token-taking fetch method.
 */
package it.jalbedex.app.domain.usecase.favouritequote

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.quote.Quote
import javax.inject.Inject

class GetFavouriteQuoteUseCase @Inject constructor(
    private val repository: FavouriteQuoteRepository,
    private val getUserTokenUseCase: GetUserTokenUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
) {

    suspend operator fun invoke(page: Int, pageItemsCount: Int): PagedList<Quote> {
        val token: UserToken = getUserTokenUseCase.executeUnsafe()
        val contentLanguage: ContentLanguage = getContentLanguageUseCase.invoke()
        // page and pageItemsCount pass through unchanged, so paging rules such as the first page
        // number are left to the repository.
        return repository.fetchFavouriteQuote(token, contentLanguage, page, pageItemsCount)
    }

}
