/*
 * Returns a state copy recording the subscription pop-up as lastPopUp; currentPopUp is kept.
 */
package it.jalbedex.app.main.data

internal suspend fun MainViewModel.withSubscriptionPopUp14(state: MainState): MainState {
    return state.copy(lastPopUp = PopUp.Subscription)
}
