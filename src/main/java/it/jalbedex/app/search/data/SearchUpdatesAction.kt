/*
 * Loads one page of updates by marking the state loading, fetching through the view model, merging
 * the fetched list into the existing one and recording which search was used.
 */
package it.jalbedex.app.search.data

import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData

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
        viewModel.emit {
            if(page == 0) {
                copy(updatesFirstPage = LazyData.Loading())
            } else {
                copy(updates = updates.toLoading())
            }
        }
        // FETCH
        val list = viewModel.fetchUpdates(search, page)
        // PUT
        val updatedUpdates = viewModel.updateUpdatesWithPagedList(list)
        // THE STATE
        viewModel.emit {
            // Storing lastSearch here is what lets the next page repeat this query.
            copy(
                updates = updatedUpdates,
                lastSearch = search,
                updatesFirstPage = Unit.toData()
            )
        }
    }

}
