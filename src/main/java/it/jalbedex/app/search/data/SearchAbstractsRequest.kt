/*
 * Loads one page of abstracts through the view model: it emits a loading state, fetches the page
 * for the chosen search, merges the result into the paged list and emits it.
 */
package it.jalbedex.app.search.data

import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData

internal class SearchAbstractsRequest(
    private val page: Int,
    private val viewModel: SearchViewModel
) {
    suspend operator fun invoke() {
        // The first page starts a new search; later pages continue the last one.
        val search = if (page == 0) viewModel.state.search else viewModel.state.lastSearch
        viewModel.emit {
            if (page == 0)
                // Page 0 flags only the first-page field as loading; later pages flag the list
                // itself.
                copy(abstractFirstPage = LazyData.Loading())
            else
                copy(abstracts = abstracts.toLoading())
        }
        val result = viewModel.fetchAbstract(search, page)
        val abstracts = viewModel.updateAbstractsWithPagedList(result)
        viewModel.emit {
            copy(
                abstracts = abstracts,
                lastSearch = search,
                abstractFirstPage = Unit.toData()
            )
        }
    }
}
