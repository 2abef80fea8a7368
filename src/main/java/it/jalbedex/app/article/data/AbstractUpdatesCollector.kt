/*
 * Forwards each emitted abstract-update list to the owning view model's updateAbstracts, with no
 * filtering or buffering.
 */
package it.jalbedex.app.article.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate
import kotlinx.coroutines.flow.FlowCollector

internal class AbstractUpdatesCollector(
    private val owner: ArticleViewModel
) : FlowCollector<List<AbstractUpdate>> {

    override suspend fun emit(updates: List<AbstractUpdate>) {
        owner.updateAbstracts(updates)
    }
}
