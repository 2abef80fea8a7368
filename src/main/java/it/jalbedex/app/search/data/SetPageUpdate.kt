/*
 * Returns a copy of the state whose currentPage is the given page.
 */
package it.jalbedex.app.search.data

import it.jalbedex.app.entity.search.SearchPage

internal class SetPageUpdate(
    val page: SearchPage
) {
    suspend operator fun invoke(state: SearchState): SearchState {
        return state.copy(currentPage = page)
    }
}
