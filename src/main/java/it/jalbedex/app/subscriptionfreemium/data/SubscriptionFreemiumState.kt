/*
 * Immutable screen state whose every field defaults to empty, null or false, so a no-argument
 * constructor gives the starting state.
 */
package it.jalbedex.app.subscriptionfreemium.data

import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.subscription.SubscriptionPurchase

data class SubscriptionFreemiumState(
    val data: LazyData<SubscriptionFreemiumData> = LazyData.Empty,
    val purchase: SubscriptionPurchase? = null,
    val isPurchaseCancelled: Boolean = false,
    val activation: LazyData<Unit> = LazyData.Empty
) {
    companion object {
        /**
         * Sample state with data wrapped from SubscriptionFreemiumData.mock() via toData;
         * purchase, cancellation flag and activation keep their defaults.
         */
        fun mock() =
            SubscriptionFreemiumState(SubscriptionFreemiumData.mock().toData())
    }
}
