/*
 * State transform that hides the gamification page by copying the state with
 * pageGamificationVisible set to false.
 */
package it.jalbedex.app

internal class ClosePageGamificationUpdate : suspend (JalbeDexState) -> JalbeDexState {
    override suspend fun invoke(state: JalbeDexState): JalbeDexState {
        return state.copy(
            pageGamificationVisible = false
        )
    }
}
