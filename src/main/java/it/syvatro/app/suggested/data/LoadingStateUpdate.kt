/*
 * Reducer that switches the most-searched abstracts to their loading form through toLoading.
 */
package it.syvatro.app.suggested.data

internal class LoadingStateUpdate : suspend (SuggestedState) -> SuggestedState {
    override suspend fun invoke(state: SuggestedState): SuggestedState = with(state) { copy(abstractsMostSearched = abstractsMostSearched.toLoading()) }
}
