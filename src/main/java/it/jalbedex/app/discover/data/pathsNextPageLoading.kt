/*
 * Marks the state's current paths as loading in a copy of the state.
 */
package it.jalbedex.app.discover.data

internal fun pathsNextPageLoading(state: DiscoverState): DiscoverState {
    return with(state) {
        copy(paths = paths.toLoading())
    }
}
