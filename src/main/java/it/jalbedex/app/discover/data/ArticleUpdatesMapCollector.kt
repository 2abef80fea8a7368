/*
 * Replaces each incoming article update list with the model's diff result and forwards that result
 * downstream.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.articles.ArticleUpdate
import kotlinx.coroutines.flow.FlowCollector

class ArticleUpdatesMapCollector(
    private val collector: FlowCollector<List<ArticleUpdate>>,
    private val model: DiscoverViewModel
) : FlowCollector<List<ArticleUpdate>> {
    override suspend fun emit(value: List<ArticleUpdate>) {
        // The diff lambda rereads state when it runs, so its baseline depends on whether the
        // storing lambda has already replaced it.
        val result = model.getDiff(
            model.state.lastArticlesUpdate,
            { ArticleUpdate.getDiff(model.state.lastArticlesUpdate, value) },
            { model.emit { it.copy(lastArticlesUpdate = value) } }
        )
        collector.emit(result)
    }
}
