/*
 * Wraps a source flow so that every collection runs through a new ArticlesMapCollector, which
 * records each list in the model and passes diffs downstream.
 */
package it.jalbedex.app.search.data

import it.jalbedex.app.entity.articles.ArticleUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ArticlesMapFlow(
    private val source: Flow<List<ArticleUpdate>>,
    private val model: SearchViewModel
): Flow<List<ArticleUpdate>> {
    override suspend fun collect(collector: FlowCollector<List<ArticleUpdate>>) =
        source.collect(collector = ArticlesMapCollector(downstream = collector, model = model))
}
