/*
 * Marks continueWith as failed via toError with the view model's error mapper, starting from the
 * view model's current continueWith rather than the passed state's.
 */
package it.jalbedex.app.extra.data

import it.jalbedex.app.data.error.toError

internal class ContinueWithError(private val extraViewModel: ExtraViewModel, private val throwable: Throwable) {

    suspend operator fun invoke(state: ExtraState): ExtraState {
        return state.copy(continueWith = extraViewModel.state.continueWith.toError(extraViewModel.errorMapper, throwable))
    }

}
