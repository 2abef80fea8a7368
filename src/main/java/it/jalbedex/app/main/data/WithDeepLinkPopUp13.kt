/*
 * Returns a state copy noting PopUp.DeepLink as lastPopUp; currentPopUp stays as it was.
 */
package it.jalbedex.app.main.data

internal suspend fun MainViewModel.withDeepLinkPopUp13(state: MainState): MainState {
    return state.copy(lastPopUp = PopUp.DeepLink)
}
