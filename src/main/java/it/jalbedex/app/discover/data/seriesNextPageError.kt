/*
 * Returns a state copy whose series become an error mapped from the throwable by the view model's
 * errorMapper.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.data.error.toError

internal suspend fun seriesNextPageError(
    state: DiscoverState,
    viewModel: DiscoverViewModel,
    throwable: Throwable
): DiscoverState {
    return with(state) {
        copy(series = series.toError(viewModel.errorMapper, throwable))
    }
}
