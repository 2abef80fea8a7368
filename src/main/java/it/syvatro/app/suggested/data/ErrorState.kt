/*
 * Reducer that turns the most-searched abstracts into their error form, mapping the throwable
 * through the model's errorMapper with toError.
 */
package it.syvatro.app.suggested.data

import it.jalbedex.app.data.error.toError

internal class ErrorState(private val model: SuggestedViewModel, private val throwable: Throwable) : suspend (SuggestedState) -> SuggestedState {
    override suspend fun invoke(state: SuggestedState): SuggestedState = with(state) {
        copy(abstractsMostSearched = abstractsMostSearched.toError(model.errorMapper, throwable))
    }
}
