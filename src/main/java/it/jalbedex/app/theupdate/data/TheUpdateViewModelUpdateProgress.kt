/*
 * Replaces the state's updates with the given list as paged data, keeping the current paging
 * position.
 */
package it.jalbedex.app.theupdate.data

import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.pagination.toPagedList
import it.jalbedex.app.entity.theupdate.TheUpdate

/**
 * Page and isCompleted come from viewModel.state, not from the state argument; with no current or
 * previous page they default to 0 and false.
 */
internal suspend fun updateCurrentProgressState(
    state: TheUpdateState,
    newUpdates: List<TheUpdate>,
    viewModel: TheUpdateViewModel
): TheUpdateState = state.copy(updates = newUpdates.toList().toPagedList(page = viewModel.state.updates.currentOrPrevious()?.page ?: 0, isCompleted = viewModel.state.updates.currentOrPrevious()?.isCompleted ?: false).toData())
