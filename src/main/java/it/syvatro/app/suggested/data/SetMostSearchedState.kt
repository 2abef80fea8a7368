/*
 * Reducer used once a page of most-searched abstracts arrives: it merges that page through the
 * model and marks the first page as loaded.
 */
package it.syvatro.app.suggested.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.pagination.PagedList

/**
 * Stores the result of updateAbstractsWithPagedList and sets firstPage loaded.
 */
internal class SetMostSearchedState(private val model: SuggestedViewModel, private val abstractsMostSearched: PagedList<Abstract>) : suspend (SuggestedState) -> SuggestedState {
    override suspend fun invoke(state: SuggestedState): SuggestedState {
        // Both fields are set in one copy, so the returned state carries the merged list and the
        // loaded first page together.
        return state.copy(
            abstractsMostSearched = model.updateAbstractsWithPagedList(abstractsMostSearched),
            firstPage = Unit.toData()
        )
    }
}
