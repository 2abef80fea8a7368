/*
 * Screen state holding the plan provider that came from the navigation arguments.
 */
package it.jalbedex.app.subscriptionreactivation.data

import it.jalbedex.app.entity.subscription.EPlanProvider

data class SubscriptionReactivationState(val planProvider: EPlanProvider) {
    companion object {
        /**
         * Fixed sample state with the Play Store provider.
         */
        fun mock() = SubscriptionReactivationState(
            planProvider = EPlanProvider.PLAY_STORE
        )
    }
}
