package it.jalbedex.app.discover.data

/**
 * Only series is replaced; every other field comes from the passed state.
 */
internal fun seriesNextPageLoading(
    state: DiscoverState,
    viewModel: DiscoverViewModel
): DiscoverState {
    return with(state) {
        // The loading series is taken from the view model's current state
        copy(series = viewModel.state.series.toLoading())
    }
}
