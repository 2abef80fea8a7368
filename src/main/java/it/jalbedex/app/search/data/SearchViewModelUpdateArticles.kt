package it.jalbedex.app.search.data

import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.pagination.PagedList

/**
 * ViewModel method which stores the given articles in the state
 *
 * @property articles [LazyData]
 */
internal class SearchViewModelUpdateArticles(
    private val articles: LazyData<PagedList<Article>>
) {
    /**
     * Replaces the whole articles value; no pages are merged with the previous list here.
     */
    suspend operator fun invoke(state: SearchState) = state.copy(
        articles = articles
    )
}
