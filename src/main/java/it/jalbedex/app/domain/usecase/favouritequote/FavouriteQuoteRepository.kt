/*
 * Contract for paged favourite quotes, with one method that takes no user token and one that takes
 * a token.
 */
package it.jalbedex.app.domain.usecase.favouritequote

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.quote.Quote

interface FavouriteQuoteRepository {

    suspend fun getFavouriteQuote(
        contentLanguage: ContentLanguage,
        page: Int,
        pageItemsCount: Int,
    ): PagedList<Quote>

    /**
     * This is the token-taking variant, and it is the one GetFavouriteQuoteUseCase calls.
     */
    suspend fun fetchFavouriteQuote(
        token: UserToken,
        contentLanguage: ContentLanguage,
        page: Int,
        pageItemsCount: Int,
    ): PagedList<Quote>

}
