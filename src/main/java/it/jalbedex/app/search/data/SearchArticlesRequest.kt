package it.jalbedex.app.search.data

import it.jalbedex.app.entity.datatype.LazyData

internal class SearchArticlesRequest(
    private val page: Int,
    private val viewModel: SearchViewModel
) {
    suspend operator fun invoke() {
        // The first page starts a new search; later pages continue the last one.
        val search = if (page == 0) viewModel.state.search else viewModel.state.lastSearch
        // Page 0 marks the whole request as loading; later pages mark only the current list, so
        // articles already shown stay visible.
        viewModel.emit {
            if (page == 0)
                it.copy(articlesRequest = LazyData.Loading())
            else
                it.copy(articles = it.articles.toLoading())
        }
        val result = viewModel.fetchArticles(search, page)

        val articles = viewModel.updateArticlesWithPagedList(result)
        // This runs only if the fetch succeeds, so a failed page never updates lastSearch.
        viewModel.emit {
            it.copy(
                articles = articles,
                lastSearch = search,
                articlesRequest = LazyData.unit()
            )
        }
    }
}
