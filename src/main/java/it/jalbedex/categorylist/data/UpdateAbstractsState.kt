/*
 * Reducer that stores the given abstract update list as the last one seen, the baseline for the
 * next diff.
 */
package it.jalbedex.categorylist.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate

class UpdateAbstractsState(private val update: List<AbstractUpdate>) :
    suspend (CategoryListState) -> CategoryListState {
    override suspend fun invoke(state: CategoryListState): CategoryListState =
        state.copy(lastAbstractsUpdate = update)
}
