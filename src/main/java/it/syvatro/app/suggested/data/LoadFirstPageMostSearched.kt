/*
 * Emits a first-page loading state, fetches page zero, then emits the loaded state.
 */
package it.syvatro.app.suggested.data

internal suspend fun SuggestedViewModel.loadFirstPageMostSearched() {
    emit(FirstPageLoadingState())

    val mostSearchedAbstracts = getAbstractsMostSearched(page = 0)

    emit { mostSearchedPageLoaded(this, mostSearchedAbstracts) }
}
