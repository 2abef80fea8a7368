package it.syvatro.app.suggested.data

internal suspend fun SuggestedViewModel.loadFirstPageMostSearched() {
    emit(mostSearchedLoading())

    val mostSearchedAbstracts = getAbstractsMostSearched(pageIndex = 0)

    // Loading is emitted first; the result is then applied to the current state.
    emit { state -> mostSearchedPageLoaded(state, mostSearchedAbstracts) }
}
