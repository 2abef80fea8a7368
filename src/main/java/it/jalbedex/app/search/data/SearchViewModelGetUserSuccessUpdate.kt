/*
 * Reducer for a successful user load that wraps the user with toData and stores it in the state.
 */
package it.jalbedex.app.search.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.datatype.toData

internal class SearchViewModelGetUserSuccessUpdate(
    private val user: User,
) : suspend (SearchState) -> SearchState {
    override suspend fun invoke(state: SearchState): SearchState =
        state.copy(user = user.toData())
}
