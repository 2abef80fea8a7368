/*
 * Passes each non-empty batch of abstract updates to the library view model, which applies it to
 * the library, continue-with, completed and liked lists, in that order, inside catchToNullSuspend.
 */
package it.jalbedex.app.library.data

import it.jalbedex.app.domain.ext.catchToNullSuspend
import it.jalbedex.app.entity.abstracts.AbstractUpdate
import kotlinx.coroutines.flow.FlowCollector

internal class AbstractUpdatesCollector<T>(private val viewModel: LibraryViewModel) :
    FlowCollector<List<AbstractUpdate>> {
    override suspend fun emit(value: List<AbstractUpdate>) {
        if (value.isNotEmpty()) {
            catchToNullSuspend {
                viewModel.updateAbstractLibrary(value)
                viewModel.updateContinueWithAbstracts(value)
                viewModel.updateCompletedAbstracts(value)
                viewModel.updateLikedAbstractsUpdate(value)
            }
        }
    }
}
