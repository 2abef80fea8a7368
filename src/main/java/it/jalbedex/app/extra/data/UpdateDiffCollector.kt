/*
 * Collects lists of article updates, saves each one as the view model's lastUpdate and forwards to
 * downstream only its diff against the previous list.
 */
package it.jalbedex.app.extra.data

import it.jalbedex.app.entity.articles.ArticleUpdate
import kotlinx.coroutines.flow.FlowCollector

class UpdateDiffCollector<T : Any?>(private val downstream: FlowCollector<List<ArticleUpdate>>, private val extraViewModel: ExtraViewModel) :
    FlowCollector<List<ArticleUpdate>> {

    override suspend fun emit(value: List<ArticleUpdate>) {
        val nextUpdate = value
        // The emptiness check and the diff are both read before the state is replaced; read
        // afterwards, they would see the new list.
        val isEmpty = extraViewModel.state.lastUpdate.isEmpty()
        val updated = ArticleUpdate.getDiff(extraViewModel.state.lastUpdate, nextUpdate)
        extraViewModel.emit(ExtraStateWithUpdate(nextUpdate)::invoke)
        // The first update only stores the baseline, so no diff is forwarded
        downstream.emit(if (isEmpty) emptyList() else updated)
    }

}
