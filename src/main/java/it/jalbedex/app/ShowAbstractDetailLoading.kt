/*
 * State transform that marks abstractDetail as loading with a fresh LazyData.Loading and leaves
 * other fields unchanged.
 */
package it.jalbedex.app

import it.jalbedex.app.entity.datatype.LazyData

internal class ShowAbstractDetailLoading : suspend (JalbeDexState) -> JalbeDexState {
    override suspend fun invoke(state: JalbeDexState): JalbeDexState {
        return state.copy(abstractDetail = LazyData.Loading())
    }
}
