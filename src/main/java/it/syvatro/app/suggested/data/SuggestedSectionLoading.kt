package it.syvatro.app.suggested.data

import it.jalbedex.app.entity.datatype.LazyData

internal fun suggestedSectionLoading(state: SuggestedState): SuggestedState {
    // Every section, including the see-more error slot, is reset to loading together.
    return state.copy(
        categories = LazyData.Loading(),
        suggested = LazyData.Loading(),
        accessMode = LazyData.Loading(),
        user = LazyData.Loading(),
        mostSearched = LazyData.Loading(),
        errorSeeMoreMostSearched = LazyData.Loading()
    )
}
