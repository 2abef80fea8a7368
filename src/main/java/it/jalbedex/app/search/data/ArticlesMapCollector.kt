/*
 * Stands between a source flow and a downstream collector: it stores each incoming articles list
 * in the view model state and forwards only its difference from the previously stored list.
 */
package it.jalbedex.app.search.data

import it.jalbedex.app.entity.articles.ArticleUpdate
import kotlinx.coroutines.flow.FlowCollector

class ArticlesMapCollector(
    private val downstream: FlowCollector<List<ArticleUpdate>>,
    private val model: SearchViewModel
) : FlowCollector<List<ArticleUpdate>> {
    override suspend fun emit(value: List<ArticleUpdate>) {
        value.also {
            val firstEmit = model.state.lastArticlesUpdate.isEmpty()
            val diff = ArticleUpdate.getDiff(old = model.state.lastArticlesUpdate, new = it)
            // Both reads of lastArticlesUpdate come before this emit stores the new list, so they
            // see the previous one.
            model.emit(update = ArticlesUpdate(update = it))
            // the first emission only stores the state and forwards no changes
            downstream.emit(if (firstEmit) emptyList() else diff)
        }
    }
}
