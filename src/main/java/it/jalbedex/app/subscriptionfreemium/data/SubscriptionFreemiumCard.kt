/*
 * Wraps a single Plan as a card; mock builds a sample from Plan.mock().
 */
package it.jalbedex.app.subscriptionfreemium.data

import it.jalbedex.app.entity.subscription.Plan

data class SubscriptionFreemiumCard(
    val plan: Plan
) {
    companion object {
        fun mock() = SubscriptionFreemiumCard(Plan.mock())
    }
}
