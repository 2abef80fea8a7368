/*
 * Copies the view model's text search argument into state, using an empty string when it is null.
 */
package it.jalbedex.app.search.data

class SearchViewModelTextUpdate(
    private val model: SearchViewModel
) : suspend (SearchState) -> SearchState {
    override suspend fun invoke(state: SearchState): SearchState = state.copy(search = model.textSearchArg() ?: "")
}
