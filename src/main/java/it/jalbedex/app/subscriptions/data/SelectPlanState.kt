package it.jalbedex.app.subscriptions.data

import it.jalbedex.app.entity.datatype.LazyData

/**
 * Overwrites subscriptionData wholesale, including an error set by initializeErrorState.
 */
fun SubscriptionState.selectPlanState(subscriptionData: LazyData<SubscriptionData>): SubscriptionState {
    return copy(
        subscriptionData = subscriptionData
    )
}
