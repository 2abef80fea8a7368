/*
 * Builds the SearchState after a failed abstracts page load and returns it without emitting it.
 */
package it.jalbedex.app.search.data

import it.jalbedex.app.data.error.toError
import it.jalbedex.app.entity.datatype.LazyData

internal class SearchAbstractsError(
    private val page: Int,
    private val throwable: Throwable,
    private val viewModel: SearchViewModel
) {
    suspend operator fun invoke(state: SearchState): SearchState {
        // Page 0 empties the list and sets the first-page error; later pages keep the loaded
        // abstracts and turn the list into its error form.
        return if (page == 0)
            state.copy(
                abstracts = LazyData.Empty,
                abstractFirstPage = throwable.toError(viewModel.errorMapper)
            )
        else
            state.copy(
                abstracts = state.abstracts.toError(
                    errorMapper = viewModel.errorMapper,
                    error = throwable
                )
            )
    }
}
