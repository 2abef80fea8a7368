/*
 * A cold Flow that, on each collect, wraps the given collector in a new UpdateDiffCollector, so
 * upstream lists reach it as diffs against the view model's lastUpdate.
 */
package it.jalbedex.app.extra.data

import it.jalbedex.app.entity.articles.ArticleUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateDiffFlow(private val upstream: Flow<List<ArticleUpdate>>, private val extraViewModel: ExtraViewModel) :
    Flow<List<ArticleUpdate>> {

    override suspend fun collect(collector: FlowCollector<List<ArticleUpdate>>) {
        upstream.collect(UpdateDiffCollector<Unit>(collector, extraViewModel))
    }

}
