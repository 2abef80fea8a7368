/*
 * Fetches a user's liked quotes from the server page by page, caches them in the per-language
 * content database, and can later serve pages from that cache without the network.
 * fetchFavouriteQuote runs the request inside apiAuthErrorInterceptor.execute, keeps only quotes
 * whose feedback is Like, and saves them through saveFavouritesQuotes before returning them.
 * getFavouriteQuote reads the cached favourites and pages them in memory, and both methods mark a
 * PagedList completed when a page comes back short.
 */
package it.jalbedex.app.data.repository.quote.favourite

import it.jalbedex.app.data.datasource.database.content.ContentDatabase
import it.jalbedex.app.data.datasource.database.content.quote.toDatabaseEntity
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.repository.quote.network.FavouriteQuoteApi
import it.jalbedex.app.data.repository.quote.network.request.FavouriteQuoteRequest
import it.jalbedex.app.domain.usecase.favouritequote.FavouriteQuoteRepository
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.pagination.toPagedList
import it.jalbedex.app.entity.quote.Quote

import javax.inject.Inject

class FavouriteQuoteRepositoryImpl @Inject constructor(
    private val favouriteApi: FavouriteQuoteApi,
    private val apiAuthErrorInterceptor: ApiAuthErrorInterceptor,
    private val database: ContentDatabase,
) : FavouriteQuoteRepository {

    override suspend fun fetchFavouriteQuote(
        token: UserToken,
        contentLanguage: ContentLanguage,
        page: Int,
        pageItemsCount: Int,
    ): PagedList<Quote> {
        // Holds the raw server count taken before mapping and filtering, so dropped or non-liked
        // items do not end paging early: with pageItemsCount 20 and 20 items returned, 5 of them
        // not Like, 15 quotes come back but the page is not marked completed.
        var fetchedCount = 0
        // The block receives an auth token from execute and uses its bearerToken and id; the
        // offset is page times pageItemsCount, so page 2 at 20 per page starts at offset 40.
        val list = apiAuthErrorInterceptor.execute(
            userToken = token,
            extra = RequestExtra.SearchQuotes,
            block = { authToken ->
                val request = FavouriteQuoteRequest(
                    limit = pageItemsCount,
                    offset = page * pageItemsCount,
                )
                val response = favouriteApi.fetchFavouriteQuote(
                    token = authToken.bearerToken,
                    contentLanguage = contentLanguage.code,
                    userId = authToken.id,
                    request = request
                )
                fetchedCount = response.size
                val result = response.mapNotNull { it.toQuote() }.filter { it.feedback == Feedback.Like }

                saveFavouritesQuotes(result, contentLanguage)
                result
            }
        )
        // isCompleted uses the server response's size, so fewer returned items than pageItemsCount marks
        // the last page.
        return list.toPagedList(
            page = page,
            isCompleted = fetchedCount < pageItemsCount
        )
    }

    override suspend fun getFavouriteQuote(
        contentLanguage: ContentLanguage,
        page: Int,
        pageItemsCount: Int,
    ): PagedList<Quote> {
        val dao = database.get(contentLanguage).quoteDao()
        // All cached favourites are loaded and sliced in memory, so page 1 at 10 per page keeps
        // items 10 to 19. With exactly 20 favourites, page 1 is full and not completed, and only
        // page 2 comes back empty and completed.
        val list = dao.getFavouritesQuote().map { it.toQuote() }.drop(page * pageItemsCount).take(pageItemsCount)
        return list.toPagedList(
            page = page,
            isCompleted = list.size < pageItemsCount,
        )
    }

    private suspend fun saveFavouritesQuotes(
        objects: List<Quote>,
        contentLanguage: ContentLanguage,
    ) {
        val quotes = objects.map { quote -> quote.toDatabaseEntity() }
        database.get(contentLanguage).quoteDao().insertQuotes(quotes)
    }
}
