package it.jalbedex.app.search.data

import it.jalbedex.app.entity.datatype.LazyData

internal class SearchUpdatesAction(
    private val page: Int,
    private val viewModel: SearchViewModel
) {
    suspend operator fun invoke() {
        // search to fetch
        val search = if(page == 0) {
            viewModel.state.search
        } else {
            viewModel.state.lastSearch
        }
        // FIRST LOADING
        viewModel.emit { state ->
            if(page == 0) {
                state.copy(updatesRequest = LazyData.Loading())
            } else {
                state.copy(updates = state.updates.toLoading())
            }
        }
        // FETCH
        val list = viewModel.fetchUpdates(search, page)
        // PUT
        val updatedUpdates = viewModel.updateUpdatesWithPagedList(list)
        // THE STATE
        viewModel.emit { state ->
            state.copy(
                updates = updatedUpdates,
                lastSearch = search,
                updatesRequest = LazyData.unit()
            )
        }
    }

}
