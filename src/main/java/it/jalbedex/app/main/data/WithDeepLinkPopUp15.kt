/*
 * Returns a state copy whose lastPopUp is PopUp.DeepLink; all other fields are carried over.
 */
package it.jalbedex.app.main.data

internal suspend fun MainViewModel.withDeepLinkPopUp15(state: MainState): MainState {
    return state.copy(lastPopUp = PopUp.DeepLink)
}
