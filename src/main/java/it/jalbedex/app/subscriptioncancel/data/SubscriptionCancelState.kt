/*
 * Holds the cancel screen's plan provider and whether the survey alert is shown; the alert starts
 * visible.
 */
package it.jalbedex.app.subscriptioncancel.data

import it.jalbedex.app.entity.subscription.EPlanProvider

data class SubscriptionCancelState(
    val planProvider: EPlanProvider,
    val surveyAlert: Boolean = true
) {

    companion object {
        fun mock() = SubscriptionCancelState(
            planProvider = EPlanProvider.PLAY_STORE
        )
    }

}
