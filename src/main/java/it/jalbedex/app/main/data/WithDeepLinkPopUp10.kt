/*
 * Returns a state copy recording the deep-link pop-up as lastPopUp; currentPopUp is kept.
 */
package it.jalbedex.app.main.data

internal suspend fun MainViewModel.withDeepLinkPopUp10(state: MainState): MainState {
    return state.copy(lastPopUp = PopUp.DeepLink)
}
