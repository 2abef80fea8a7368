/*
 * Loads the first page of discover section paths through the view model.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.path.Path

import kotlinx.coroutines.CoroutineScope

class DiscoverSectionsPathsLoader(
    private val viewModel: DiscoverViewModel,
) {
    /**
     * Always asks for page 0 and returns the view model's pair of path list and Boolean as it is.
     */
    suspend operator fun invoke(scope: CoroutineScope): Pair<PagedList<Path>, Boolean> {
        return viewModel.getPaths(0)
    }
}
