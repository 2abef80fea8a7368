/*
 * Turns a flow of article update lists into a flow of the update, or null, for the current
 * article, by collecting source through ArticleUpdateMatchCollector.
 */
package it.jalbedex.app.pathmodule.data

import it.jalbedex.app.entity.articles.ArticleUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ArticleUpdateMatchFlow(
    private val source: Flow<List<ArticleUpdate>>,
    private val model: PathModuleViewModel
) : Flow<ArticleUpdate?> {

    override suspend fun collect(collector: FlowCollector<ArticleUpdate?>) =
        source.collect(
            ArticleUpdateMatchCollector(collector, model)
        )

}
