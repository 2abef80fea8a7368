/*
 * Reducer that marks the user field as loading, replacing any data or error already there.
 */
package it.jalbedex.app.search.data

import it.jalbedex.app.entity.datatype.LazyData

internal class SearchViewModelGetUserLoadingUpdate : suspend (SearchState) -> SearchState {
    override suspend fun invoke(state: SearchState): SearchState =
        state.copy(user = LazyData.Loading())
}
