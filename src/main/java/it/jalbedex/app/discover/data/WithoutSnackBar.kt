package it.jalbedex.app.discover.data

/**
 * Leaves quote set; only the visibility flag is cleared.
 */
fun DiscoverState.withoutSnackBar(): DiscoverState {
    return copy(feedbackUpdated = false)
}
