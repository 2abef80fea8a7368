/*
 * Builds a reducer that sets the last and current pop-up to subscription-expired.
 */
package it.jalbedex.app.main.data

/**
 * A null formattedDate throws NullPointerException when the reducer runs.
 */
internal fun subscriptionExpiredPopUp(formattedDate: String?): suspend MainState.() -> MainState = {
    val up = PopUp.SubscriptionExpired(formattedDate!!)
    copy(
        lastPopUp = up,
        currentPopUp = PopUp.SubscriptionExpired(formattedDate!!)
    )
}
