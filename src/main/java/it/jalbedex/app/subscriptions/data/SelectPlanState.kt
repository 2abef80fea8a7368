package it.jalbedex.app.subscriptions.data

import it.jalbedex.app.entity.datatype.LazyData

/**
 * Overwrites data wholesale, including an error set by initializeErrorState.
 */
fun SubscriptionState.selectPlanState(subscriptionData: LazyData<SubscriptionData>): SubscriptionState {
    return copy(
        data = subscriptionData
    )
}
