/*
 * Declares the suspending data-access contract for a user's library of abstracts. Every call takes
 * the user's token and content language. Two calls return a paged list of abstracts, and two
 * change which abstracts are in the library.
 */
package it.jalbedex.app.domain.usecase.abstracts.library

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.pagination.PagedList

interface AbstractLibraryRepository {
    suspend fun fetch(
        token: UserToken,
        contentLanguage: ContentLanguage,
        page: Int,
        pageItemsCount: Int
    ): PagedList<Abstract>

    /**
     * Unlike fetch, this takes an Order, so callers choose how the liked abstracts are sorted.
     */
    suspend fun getLiked(
        token: UserToken,
        contentLanguage: ContentLanguage,
        order: Order,
        page: Int,
        pageItemsCount: Int
    ): PagedList<Abstract>

    /**
     * Works on a single abstract by id, with the Boolean giving the wanted library state.
     */
    suspend fun set(token: UserToken, contentLanguage: ContentLanguage, abstractId: String, library: Boolean)
    /**
     * Takes many ids in one call and returns nothing.
     */
    suspend fun add(token: UserToken, contentLanguage: ContentLanguage, abstractsIds: List<String>)
}
