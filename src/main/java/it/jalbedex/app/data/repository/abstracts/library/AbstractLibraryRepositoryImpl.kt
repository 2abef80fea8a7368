/*
 * Reads and changes a user's saved abstracts through the remote API and mirrors each change into
 * the local content database. Every network call runs inside apiAuthErrorInterceptor.execute with
 * the user token and a RequestExtra tag, and the lambda receives a value whose bearerToken is
 * passed to the API. The two readers turn a page number into an offset, map each response to an
 * Abstract and wrap the result as a PagedList. The writers call the API first and only then write
 * the new library flags locally, so if the call throws, the database is left as it was.
 */
package it.jalbedex.app.data.repository.abstracts.library

import it.jalbedex.app.data.datasource.database.content.ContentDatabase
import it.jalbedex.app.data.datasource.database.content.abstracts.AbstractLibraryDatabaseUpdate
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.repository.abstracts.library.network.AbstractLibraryApi
import it.jalbedex.app.data.repository.abstracts.library.network.request.AbstractsFavouritesRequest
import it.jalbedex.app.data.repository.abstracts.network.request.AbstractsLibraryRequest
import it.jalbedex.app.data.repository.abstracts.network.request.AbstractsLikedRequest
import it.jalbedex.app.data.repository.abstracts.network.response.AbstractResponse
import it.jalbedex.app.domain.usecase.abstracts.library.AbstractLibraryRepository
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.pagination.toPagedList

import javax.inject.Inject

class AbstractLibraryRepositoryImpl @Inject constructor(
    private val api: AbstractLibraryApi,
    private val apiAuthErrorInterceptor: ApiAuthErrorInterceptor,
    private val database: ContentDatabase
) : AbstractLibraryRepository {

    /**
     * Pages are zero-based: page 0 gives offset 0, and page 2 with 20 items per page gives offset
     * 40.
     */
    override suspend fun fetch(
        token: UserToken,
        contentLanguage: ContentLanguage,
        page: Int,
        pageItemsCount: Int,
    ): PagedList<Abstract> {
        val request = AbstractsLibraryRequest.build(
            limit = pageItemsCount,
            offset = page * pageItemsCount
        )

        // The limit and offset sent to the API are read back from the built request, not from the
        // arguments.
        val response = apiAuthErrorInterceptor.execute(token, RequestExtra.GetFavouriteAbstracts) {
            api.getFavourites(
                token = it.bearerToken,
                contentLanguage = contentLanguage.code,
                userId = token.id,
                limit = request.limit,
                offset = request.offset
            )
        }

        val list = response.mapNotNull(AbstractResponse::toAbstract)
        // A page counts as the last when it holds fewer items than requested, e.g. 20 asked and 13
        // returned. The count is taken from the server response, before mapNotNull drops the
        // responses that toAbstract turns into null.
        return list.toPagedList(
            page = page,
            isCompleted = response.size < pageItemsCount
        )
    }

    /**
     * Uses the same zero-based paging as fetch, and also passes the chosen order to the server
     * through the built request.
     */
    override suspend fun getLiked(
        token: UserToken,
        contentLanguage: ContentLanguage,
        order: Order,
        page: Int,
        pageItemsCount: Int,
    ): PagedList<Abstract> {
        val request = AbstractsLikedRequest.build(
            order = order,
            limit = pageItemsCount,
            offset = page * pageItemsCount
        )

        val response = apiAuthErrorInterceptor.execute(token, RequestExtra.GetFavouriteAbstracts) {
            api.getLiked(
                token = it.bearerToken,
                contentLanguage = contentLanguage.code,
                userId = token.id,
                order = request.order,
                limit = request.limit,
                offset = request.offset
            )
        }

        val list = response.mapNotNull(AbstractResponse::toAbstract)
        // As in fetch, the last-page check counts the raw server items, so responses dropped by
        // toAbstract don't end the paging early.
        return list.toPagedList(
            page = page,
            isCompleted = response.size < pageItemsCount
        )
    }

    /**
     * A true library flag adds the abstract to the user's favourites on the server, and false
     * removes it. Either way, the same flag is then stored locally for that one id.
     */
    override suspend fun set(token: UserToken, contentLanguage: ContentLanguage, abstractId: String, library: Boolean) {
        if (library) {
            apiAuthErrorInterceptor.execute(token, RequestExtra.AddAbstractToFavourites) {
                api.addFavourite(
                    token = it.bearerToken,
                    contentLanguage = contentLanguage.code,
                    userId = token.id,
                    abstractId = abstractId
                )
            }
        } else {
            apiAuthErrorInterceptor.execute(token, RequestExtra.RemoveAbstractFromFavourites) {
                api.removeFavourite(
                    token = it.bearerToken,
                    contentLanguage = contentLanguage.code,
                    userId = token.id,
                    abstractId = abstractId
                )
            }
        }

        updateAbstractLibrary(contentLanguage, listOf(abstractId to library))
    }

    /**
     * Sends every id to the server in one batch request. An empty list still makes the call and
     * then runs a local update with no rows.
     */
    override suspend fun add(token: UserToken, contentLanguage: ContentLanguage, abstractsIds: List<String>) {
        apiAuthErrorInterceptor.execute(token, RequestExtra.AddAbstractsToFavourites) {
            val request = AbstractsFavouritesRequest(abstractsIds)
            api.addFavourites(
                token = it.bearerToken,
                contentLanguage = contentLanguage.code,
                userId = token.id,
                request = request
            )
        }

        // Each id in the batch is marked as in the library locally.
        updateAbstractLibrary(contentLanguage, abstractsIds.map { it to true })
    }

    /**
     * Works on the database of the given content language only. Each id and flag pair becomes one
     * AbstractLibraryDatabaseUpdate.
     */
    private suspend fun updateAbstractLibrary(contentLanguage: ContentLanguage, update: List<Pair<String, Boolean>>) {
        val dao = database.get(contentLanguage).abstractDao()

        val updates = update
            .map { (id, library) -> AbstractLibraryDatabaseUpdate(id, library) }
            .toTypedArray()

        // All rows are spread as varargs into a single updateLibrary call, so the whole batch goes
        // to the DAO in one call.
        dao.updateLibrary(*updates)
    }
}
