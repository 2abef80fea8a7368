package it.syvatro.app.suggested.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.pagination.PagedList

/**
 * Stores the result of updateAbstractsWithPagedList and resets firstPageMostSearched to
 * LazyData.unit().
 */
internal class SetMostSearchedState(private val model: SuggestedViewModel, private val abstractsMostSearched: PagedList<Abstract>) : suspend (SuggestedState) -> SuggestedState {
    override suspend fun invoke(state: SuggestedState): SuggestedState {
        return state.copy(
            abstractsMostSearched = model.updateAbstractsWithPagedList(abstractsMostSearched),
            firstPageMostSearched = LazyData.unit()
        )
    }
}
