/*
 * Fetches one page of abstracts from the search API, caches them in the content database and
 * returns them as a paged result. The API call runs inside apiAuthErrorInterceptor.execute, which
 * takes the user token and a request tag and passes a value whose bearerToken is sent with the
 * call. Entries whose toAbstract conversion yields null are dropped before saving and paging, but
 * the last-page test counts the raw response size.
 */
package it.jalbedex.app.data.repository.abstracts.search

import it.jalbedex.app.data.datasource.database.content.ContentDatabase
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.datasource.network.request.SearchRequest
import it.jalbedex.app.data.repository.abstracts.network.AbstractSearchApi
import it.jalbedex.app.domain.usecase.abstracts.search.AbstractSearchRepository
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.filter.FilterProgress
import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.pagination.toPagedList

import javax.inject.Inject

class AbstractSearchRepositoryImpl @Inject constructor(
    private val api: AbstractSearchApi,
    private val apiAuthErrorInterceptor: ApiAuthErrorInterceptor,
    private val database: ContentDatabase
): AbstractSearchRepository {

    /**
     * Null entries in skills are removed before the request is built. The page is returned only
     * after the database write finishes, so an exception from saving ends the call with no result.
     */
    override suspend fun search(
        ids: List<String>,
        token: UserToken,
        contentLanguage: ContentLanguage,
        text: String,
        tags: List<String>,
        categories: List<String>,
        progress: List<FilterProgress>,
        order: Order,
        page: Int,
        pageItemsCount: Int,
        skills: List<Int?>
    ): PagedList<Abstract> {
        // Get search
        val response = apiAuthErrorInterceptor.execute(token, RequestExtra.SearchAbstracts) {
            // Offsets are page-based with the first page at 0: page 2 with 20 items per page
            // starts at offset 40.
            api.getAbstracts(
                token = it.bearerToken,
                contentLanguage = contentLanguage.code,
                request = SearchRequest.build(
                    text = text,
                    tags = tags,
                    categories = categories,
                    progress = progress,
                    order = order,
                    limit = pageItemsCount,
                    offset = page * pageItemsCount,
                    skills = skills.filterNotNull(),
                    ids = ids
                )
            )
        }

        // Store result in db
        val abstracts = response.mapNotNull { it.toAbstract() }
        // Only converted entries are stored and returned: if three of twenty entries convert to
        // null, seventeen are saved, but isLastPage still sees twenty.
        saveSearch(contentLanguage, abstracts)

        // Create response
        val isLastPage = response.size < pageItemsCount
        // With pageItemsCount 20, fewer than 20 returned entries marks the last page; exactly 20
        // does not, so the next request may return an empty page.
        return abstracts.toPagedList(page, isCompleted = isLastPage)
    }

    // Store search to database
    private suspend fun saveSearch(contentLanguage: ContentLanguage, abstracts: List<Abstract>) {
        // Uses the same contentLanguage that the request was made with.
        database.insertAbstracts(
            contentLanguage = contentLanguage,
            abstracts = abstracts
        )
    }
}
