/*
 * Returns a state copy whose skills become an error mapped from the throwable by the view model's
 * errorMapper.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.data.error.toError

internal suspend fun skillsNextPageError(
    state: DiscoverState,
    viewModel: DiscoverViewModel,
    throwable: Throwable
): DiscoverState {
    return with(state) {
        copy(skills = skills.toError(viewModel.errorMapper, throwable))
    }
}
