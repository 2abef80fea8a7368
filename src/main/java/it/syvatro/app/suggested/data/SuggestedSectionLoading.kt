/*
 * Marks the six loadable fields of the given state as Loading together, leaving any other field of
 * the copy unchanged.
 */
package it.syvatro.app.suggested.data

import it.jalbedex.app.entity.datatype.LazyData

internal fun suggestedSectionLoading(state: SuggestedState): SuggestedState {
    return state.copy(
        categoriesList = LazyData.Loading(),
        suggestedKeywords = LazyData.Loading(),
        sections = LazyData.Loading(),
        user = LazyData.Loading(),
        abstractsMostSearched = LazyData.Loading(),
        firstPage = LazyData.Loading()
    )
}
