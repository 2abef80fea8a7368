package it.jalbedex.app.search.data

/**
 * ViewModel method which toggles the filter page, based on the view model's current state
 */
internal class SearchViewModelToggleFiltersPage(
    private val viewModel: SearchViewModel
) {
    /**
     * Flips the view model's current state, not the passed state; these may differ.
     */
    suspend operator fun invoke(state: SearchState) = state.copy(
        filterPage = !viewModel.state.filterPage
    )
}
