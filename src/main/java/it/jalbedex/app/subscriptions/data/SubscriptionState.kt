/*
 * Holds the subscription flow's state as one immutable value. Every field has a default, so
 * SubscriptionState() starts with empty data and activation, no purchase, and all flags false.
 */
package it.jalbedex.app.subscriptions.data

import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.subscription.SubscriptionPurchase

data class SubscriptionState(
    val data: LazyData<SubscriptionData> = LazyData.Empty,
    val purchase: SubscriptionPurchase? = null,
    val isPurchaseCancelled: Boolean = false,
    val isUserInAbTest: Boolean = false,
    val activation: LazyData<Unit> = LazyData.Empty,
    val isPurchasing: Boolean = false
) {
    companion object {
        /**
         * Wraps the sample data with toData, so the mock state starts with cards already present
         * instead of LazyData.Empty.
         */
        fun mock() = SubscriptionState(data = SubscriptionData.mock().toData())
    }
}
