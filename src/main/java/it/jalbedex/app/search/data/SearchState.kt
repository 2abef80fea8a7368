/*
 * Holds the search screen's state as one immutable value: paged lists of abstracts, articles and
 * updates wrapped in LazyData, plus the query text, user, filters, sort order and per-section
 * viewed flags. The companion's build seeds filters and orderBy from its mutable fields, so values
 * assigned to those fields before build carry into the next state. mock builds a fixed state with
 * two mock abstracts.
 */
package it.jalbedex.app.search.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.AbstractUpdate
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.articles.ArticleUpdate
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.filter.Filters
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.search.SearchPage
import it.jalbedex.app.entity.suggested.Keywords
import it.jalbedex.app.entity.theupdate.TheUpdate

/**
 * currentPage defaults to initialPage because a Kotlin default argument may read earlier
 * parameters, so both start equal unless one is given.
 */
data class SearchState(
    val abstracts: LazyData<PagedList<Abstract>> = LazyData.Empty,
    val articles: LazyData<PagedList<Article>> = LazyData.Empty,
    val updates: LazyData<PagedList<TheUpdate>> = LazyData.Empty,
    val initialPage: SearchPage,
    val currentPage: SearchPage = initialPage,
    val search: String = "",
    val lastSearch: String = "",
    val user: LazyData<User> = LazyData.Empty,
    val filters: LazyData<Filters>,
    val orderBy: OrderBy,
    val filterPage: Boolean = false,
    val theUpdateDetail: LazyData<Unit> = LazyData.Empty,

    val lastAbstractsUpdate: List<AbstractUpdate> = emptyList(),
    val suggestedKeywords: LazyData<Keywords> = LazyData.Empty,

    val lastArticlesUpdate: List<ArticleUpdate> = emptyList(),

    val abstractFirstPage: LazyData<Unit> = LazyData.Empty,
    val articlesFirstPage: LazyData<Unit> = LazyData.Empty,
    val updatesFirstPage: LazyData<Unit> = LazyData.Empty,
    val contentLanguage: ContentLanguage? = null,

    val abstractSearchViewed: Boolean = true,
    val articlesSearchViewed: Boolean = true,
    val theUpdateSearchViewed: Boolean = true,

    val abstractFiltersViewed: Boolean = true,
    val articlesFiltersViewed: Boolean = true,
) {
    companion object {

        /**
         * These fields are shared by all callers of build; a null here makes build use
         * LazyData.Empty for filters.
         */
        var filters: Filters? = null
        var orderBy: OrderBy = OrderBy.Newest

        /**
         * Example: with filters null and orderBy unchanged, build() yields Abstracts as the
         * initial and current page, Empty filters and Newest order.
         */
        fun build(initialPage: SearchPage = SearchPage.Abstracts) =
            SearchState(
                initialPage = initialPage,
                filters = filters?.toData() ?: LazyData.Empty,
                orderBy = orderBy,
            )

        /**
         * The companion fields are not read here, so mock always has Empty filters and Recommended
         * order.
         */
        fun mock() =
            SearchState(
                abstracts = PagedList(
                    listOf(
                        Abstract.mock(),
                        Abstract.mock()
                    ), 1, true
                ).toData(),
                initialPage = SearchPage.Abstracts,
                user = User.mock().toData(),
                filters = LazyData.Empty,
                orderBy = OrderBy.Recommended
            )
    }
}
