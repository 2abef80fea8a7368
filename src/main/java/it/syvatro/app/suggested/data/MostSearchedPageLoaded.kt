/*
 * Builds the state after a most searched page arrives, merging it through
 * updateAbstractsWithPagedList and marking firstPage as loaded data.
 */
package it.syvatro.app.suggested.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.pagination.PagedList

internal fun SuggestedViewModel.mostSearchedPageLoaded(state: SuggestedState, list: PagedList<Abstract>) = state.copy(
    abstractsMostSearched = updateAbstractsWithPagedList(list),
    firstPage = Unit.toData()
)
