/*
 * Returns a state copy with currentPopUp cleared; lastPopUp and every other field are kept.
 */
package it.jalbedex.app.main.data

internal suspend fun MainViewModel.closePopUp(state: MainState): MainState {
    return state.copy(currentPopUp = null)
}
