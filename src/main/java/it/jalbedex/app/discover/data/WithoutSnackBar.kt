package it.jalbedex.app.discover.data

/**
 * Leaves quoteForSkillAction set; only the visibility flag is cleared.
 */
fun DiscoverState.withoutSnackBar(): DiscoverState {
    return copy(showSnackBar = false)
}
