/*
 * Turns the continue-with section into an error built from a throwable through the view model's
 * error mapper.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.data.error.toError

class ContinueErrorUpdate(
    private val viewModel: DiscoverViewModel,
    private val throwable: Throwable,
) {
    /**
     * The base value comes from viewModel.state.continueWith, not from the state argument.
     */
    suspend operator fun invoke(state: DiscoverState) = state.copy(
        continueWith = viewModel.state.continueWith.toError(viewModel.errorMapper, throwable),
    )
}
