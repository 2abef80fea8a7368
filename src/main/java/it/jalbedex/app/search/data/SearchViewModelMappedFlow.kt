package it.jalbedex.app.search.data

import it.jalbedex.app.entity.articles.ArticleUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SearchViewModelMappedFlow(
    private val flow: Flow<Any?>,
    private val model: SearchViewModel,
) : Flow<List<ArticleUpdate>> {

    // Upstream values are mapped by the collector wrapper before reaching the downstream collector.
    override suspend fun collect(collector: FlowCollector<List<ArticleUpdate>>) {
        // Each collect call subscribes to the upstream anew; nothing is cached or shared between
        // collectors.
        flow.collect(SearchViewModelMappedCollector(collector, model))
    }
}
