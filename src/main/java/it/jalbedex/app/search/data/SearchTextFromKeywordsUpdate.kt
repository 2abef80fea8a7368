/*
 * Returns a copy of the state whose search field holds the given text.
 */
package it.jalbedex.app.search.data

internal class SearchTextFromKeywordsUpdate(
    val text: String
) {
    suspend operator fun invoke(state: SearchState): SearchState {
        return state.copy(search = text)
    }
}
