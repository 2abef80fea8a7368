/*
 * Sets quoteClosed to true; applying it again leaves the state unchanged.
 */
package it.jalbedex.app.main.data

internal class QuoteClosedReducer : MainReducer() {
    override suspend operator fun invoke(state: MainState): MainState {
        return state.copy(
            quoteClosed = true
        )
    }
}
