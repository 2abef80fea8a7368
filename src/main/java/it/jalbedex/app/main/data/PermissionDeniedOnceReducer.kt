/*
 * Clears currentPopUp to null, keeping every other MainState field as before.
 */
package it.jalbedex.app.main.data

internal class PermissionDeniedOnceReducer : MainReducer() {
    override suspend operator fun invoke(state: MainState): MainState {
        return state.copy(
            currentPopUp = null
        )
    }
}
