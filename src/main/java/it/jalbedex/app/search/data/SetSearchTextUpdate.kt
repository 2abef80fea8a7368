/*
 * Returns a copy of the state with search replaced by text.
 */
package it.jalbedex.app.search.data

internal class SetSearchTextUpdate(
    val text: String
) {
    suspend operator fun invoke(state: SearchState): SearchState {
        return state.copy(search = text)
    }
}
