/*
 * Defines the closed set of search actions as value objects, each carrying only the data it needs:
 * ids for opening content, query text, filters with an ordering, and SearchPage values with a
 * scroll position for paging.
 */
package it.jalbedex.app.search.data

import it.jalbedex.app.entity.filter.Filters
import it.jalbedex.app.entity.search.SearchPage

sealed class SearchAction {
    data class OpenArticle(
        val id: String,
    ) : SearchAction()

    data class OpenUpdate(
        val id: String,
    ) : SearchAction()

    data class OpenAbstract(
        val id: String,
    ) : SearchAction()

    data object Close : SearchAction()

    data object Search : SearchAction()

    data object ToggleFilters : SearchAction()

    data class ApplyFilters(
        val filters: Filters,
        val orderBy: OrderBy,
    ) : SearchAction()

    /**
     * sendSearch defaults to false, so a caller must pass true explicitly to flag that the new
     * text should also be searched.
     */
    data class SetSearch(
        val text: String,
        val sendSearch: Boolean = false,
    ) : SearchAction()

    data class SearchTextFromKeywords(
        val text: String,
    ) : SearchAction()

    data class SearchFirstPage(
        val page: SearchPage,
    ) : SearchAction()

    data class SearchNextPage(
        val page: SearchPage,
    ) : SearchAction()

    data class SetCurrentPage(
        val page: SearchPage,
    ) : SearchAction()

    data class SetScrollPosition(
        val page: SearchPage,
        val position: Int,
    ) : SearchAction()

    data object GetContentLanguage : SearchAction()

    data object GetUser : SearchAction()
}
