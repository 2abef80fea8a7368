/*
 * Replaces resume with an error built from the held throwable by toError, using the view model's
 * errorMapper; nothing else changes.
 */
package it.jalbedex.app.main.data

import it.jalbedex.app.data.error.toError

internal class ResumeErrorReducer(
    private val throwable: Throwable,
    private val model: MainViewModel
) : MainReducer() {
    override suspend operator fun invoke(state: MainState): MainState {
        return state.copy(
            resume = throwable.toError<Unit>(model.errorMapper)
        )
    }
}
