/*
 * Terminal collector that hands each non-empty list of article updates to the view model.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.articles.ArticleUpdate
import kotlinx.coroutines.flow.FlowCollector

internal class ArticleUpdatesCollector<T>(
    private val model: DiscoverViewModel
) : FlowCollector<List<ArticleUpdate>> {
    override suspend fun emit(value: List<ArticleUpdate>) {
        // Empty lists are dropped without touching the model.
        if (value.isNotEmpty()) {
            model.updateArticles(value)
        }
    }
}
