/*
 * Replaces only lastPopUp with Subscription, leaving currentPopUp and every other MainState field
 * unchanged.
 */
package it.jalbedex.app.main.data

internal class OpenOfferOrSubscriptionReducer : MainReducer() {
    override suspend operator fun invoke(state: MainState): MainState {
        return state.copy(
            lastPopUp = PopUp.Subscription,
        )
    }
}
