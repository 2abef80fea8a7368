/*
 * Returns a state copy with lastPopUp set to the deep-link pop-up; other fields are kept.
 */
package it.jalbedex.app.main.data

internal suspend fun MainViewModel.withDeepLinkPopUp11(state: MainState): MainState {
    return state.copy(lastPopUp = PopUp.DeepLink)
}
