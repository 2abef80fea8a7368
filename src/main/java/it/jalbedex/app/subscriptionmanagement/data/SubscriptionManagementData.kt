/*
 * Pairs a subscription with its raw plan for subscription management, and either one may be null.
 */
package it.jalbedex.app.subscriptionmanagement.data

import it.jalbedex.app.entity.subscription.RawPlan
import it.jalbedex.app.entity.subscription.Subscription

data class SubscriptionManagementData(
    val subscription: Subscription?,
    val plan: RawPlan?,
) {
    companion object {
        /**
         * Builds sample data from the mock factories of both members.
         */
        fun mock() = SubscriptionManagementData(Subscription.mock(), RawPlan.mock())
    }
}
