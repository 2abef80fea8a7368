/*
 * Passes each non-empty list of article updates from the mapped flow to the view model.
 */
package it.jalbedex.app.search.data

import it.jalbedex.app.entity.articles.ArticleUpdate
import kotlinx.coroutines.flow.FlowCollector

class ArticlesCollector(
    private val model: SearchViewModel
) : FlowCollector<List<ArticleUpdate>> {
    override suspend fun emit(value: List<ArticleUpdate>) {
        // Empty lists are dropped, including the first emission from ArticlesMapCollector.
        if (value.isNotEmpty())
            model.updateArticles(value)
    }
}
