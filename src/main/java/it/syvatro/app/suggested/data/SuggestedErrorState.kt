/*
 * Replaces the state's sections with the throwable mapped through the view model's errorMapper.
 */
package it.syvatro.app.suggested.data

import it.jalbedex.app.data.error.toError

internal suspend fun SuggestedViewModel.suggestedErrorState(
    state: SuggestedState,
    e: Throwable
) = state.copy(sections = e.toError(errorMapper))
