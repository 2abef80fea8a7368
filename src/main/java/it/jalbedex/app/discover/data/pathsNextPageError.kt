/*
 * Returns a state copy whose paths become an error mapped from the throwable by the view model's
 * errorMapper.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.data.error.toError

internal suspend fun pathsNextPageError(
    state: DiscoverState,
    viewModel: DiscoverViewModel,
    throwable: Throwable
): DiscoverState {
    return with(state) {
        copy(paths = paths.toError(viewModel.errorMapper, throwable))
    }
}
