/*
 * Loads one page of articles: it emits loading, fetches the page, merges it into the paged list
 * and emits the result.
 */
package it.jalbedex.app.search.data

import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData

internal class SearchArticlesRequest(
    private val page: Int,
    private val viewModel: SearchViewModel
) {
    suspend operator fun invoke() {
        // The first page starts a new search; later pages continue the last one.
        val search = if (page == 0) viewModel.state.search else viewModel.state.lastSearch
        viewModel.emit {
            if (page == 0)
                copy(articlesFirstPage = LazyData.Loading())
            else
                copy(articles = articles.toLoading())
        }
        val result = viewModel.fetchArticles(search, page)

        val articles = viewModel.updateArticlesWithPagedList(result)
        // Saving search as lastSearch lets the next page request continue this query; the
        // first-page field goes back to data after every successful page.
        viewModel.emit {
            copy(
                articles = articles,
                lastSearch = search,
                articlesFirstPage = Unit.toData()
            )
        }
    }
}
