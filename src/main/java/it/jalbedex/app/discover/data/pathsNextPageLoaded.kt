/*
 * Stores the loaded paths pair as data in a copy of the state.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.path.Path
import kotlin.Pair

internal fun pathsNextPageLoaded(
    state: DiscoverState,
    paths: Pair<PagedList<Path>, Boolean>
): DiscoverState {
    return with(state) {
        // Here paths is the parameter, which shadows the state's own paths property.
        copy(paths = paths.toData())
    }
}
