/*
 * Narrows each list of updates to the one for the abstract now loaded in the view model's state,
 * then passes that update, or null, to a downstream collector.
 */
package it.jalbedex.app.core.abstracts.data

import it.jalbedex.app.entity.abstracts.AbstractDetailPreview
import it.jalbedex.app.entity.abstracts.AbstractUpdate

import kotlinx.coroutines.flow.FlowCollector

internal class AbstractUpdateMapCollector(
    private val collector: FlowCollector<AbstractUpdate?>,
    private val viewModel: AbstractViewModel
) : FlowCollector<List<AbstractUpdate>> {
    override suspend fun emit(value: List<AbstractUpdate>) {
        // State is read again on every emission. For example, with preview id 7 and updates for
        // ids 3 and 7, the id 7 update is passed on. With an empty list, null is passed on.
        val preview: AbstractDetailPreview? =
            viewModel.state.value.data.dataOrNull()?.abstract
        // Without a loaded abstract there is no matching update
        collector.emit(preview?.let { value.firstOrNull { update -> update.abstractId == it.id } })
    }
}
