/*
 * Replaces the books list in the given state with a new list, keeping the current pagination.
 */
package it.jalbedex.app.pathmodule.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.pagination.toPagedList

internal suspend fun PathModuleViewModel.updateAbstractState(
    state: PathModuleState,
    newList: List<Abstract>,
): PathModuleState {
    return state.copy(
        booksPath = newList.toPagedList(
            page = this.state.booksPath.dataOrNull()!!.page,
            isCompleted = this.state.booksPath.dataOrNull()!!.isCompleted,
        ).toData()
    )
}
