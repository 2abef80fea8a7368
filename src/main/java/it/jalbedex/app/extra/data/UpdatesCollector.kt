/*
 * Passes each non-empty list of article updates to the view model's updateArticles; empty lists,
 * such as the first one UpdateDiffCollector forwards, are ignored.
 */
package it.jalbedex.app.extra.data

import it.jalbedex.app.entity.articles.ArticleUpdate
import kotlinx.coroutines.flow.FlowCollector

internal class UpdatesCollector<T : Any?>(private val extraViewModel: ExtraViewModel) : FlowCollector<List<ArticleUpdate>> {

    override suspend fun emit(value: List<ArticleUpdate>) {
        if (value.isNotEmpty()) {
            extraViewModel.updateArticles(value)
        }
    }

}
