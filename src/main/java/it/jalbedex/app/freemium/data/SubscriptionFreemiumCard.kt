/*
 * Wraps one Plan as a freemium card; mock builds a sample from Plan.mock().
 */
package it.jalbedex.app.freemium.data

import it.jalbedex.app.entity.subscription.Plan

data class SubscriptionFreemiumCard(
    val plan: Plan,
){
    companion object{
        fun mock() = SubscriptionFreemiumCard(
            plan = Plan.mock()
        )
    }
}
