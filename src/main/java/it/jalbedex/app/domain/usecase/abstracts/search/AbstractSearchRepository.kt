/*
 * Declares one suspending search that returns a page of abstracts for a user token and content
 * language, narrowed by text, ids, tags, categories, progress states and skills.
 */
package it.jalbedex.app.domain.usecase.abstracts.search

import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.filter.FilterProgress
import it.jalbedex.app.entity.filter.Order
import it.jalbedex.app.entity.pagination.PagedList

interface AbstractSearchRepository {
    /**
     * The page and pageItemsCount arguments select which slice of results comes back; the order
     * argument sets the sort.
     */
    suspend fun search(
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
    ): PagedList<Abstract>
}
