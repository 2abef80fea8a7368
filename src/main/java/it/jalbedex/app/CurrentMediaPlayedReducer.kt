/*
 * Returns a copy of the state with currentMediaPlayed set and isLoading cleared.
 */
package it.jalbedex.app

class CurrentMediaPlayedReducer {
    suspend operator fun invoke(state: JalbeDexState) =
            state.copy(isLoading = false, currentMediaPlayed = true)
}
