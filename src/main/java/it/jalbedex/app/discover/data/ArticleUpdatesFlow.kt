/*
 * Wraps an upstream flow of article update lists so every emission is diffed against stored state
 * before it reaches the downstream collector.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.articles.ArticleUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ArticleUpdatesFlow(
    private val flow: Flow<List<ArticleUpdate>>,
    private val model: DiscoverViewModel
) : Flow<List<ArticleUpdate>> {
    override suspend fun collect(collector: FlowCollector<List<ArticleUpdate>>) {
        // Each collect call builds its own mapping collector around the given downstream
        // collector.
        flow.collect(ArticleUpdatesMapCollector(collector, model))
    }
}
