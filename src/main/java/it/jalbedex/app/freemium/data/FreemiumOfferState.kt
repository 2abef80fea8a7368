/*
 * Holds the freemium offer screen's immutable state as a data class, so updates are made by
 * `copy`, and states with equal fields compare equal.
 */
package it.jalbedex.app.freemium.data

import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.subscription.SubscriptionPurchase
import it.jalbedex.app.subscriptions.data.SubscriptionData

/**
 * Every field has a default, so `FreemiumOfferState()` starts with each `LazyData` as `Empty`, no
 * purchase and all flags false.
 */
data class FreemiumOfferState(
    val data: LazyData<SubscriptionFreemiumData> = LazyData.Empty,
    val subscriptionDataAi: LazyData<SubscriptionData> = LazyData.Empty,
    val purchase: SubscriptionPurchase? = null,
    val isPurchaseCancelled: Boolean = false,
    val isUserInAbTest: Boolean = false,
    val activation: LazyData<Unit> = LazyData.Empty,
    val isPurchasing: Boolean = false,
) {
    companion object {
        /**
         * Builds a sample state with both data slots filled by `toData`, while the other fields
         * keep their defaults.
         */
        fun mock() = FreemiumOfferState(
            data = SubscriptionFreemiumData.mock().toData(),
            subscriptionDataAi = SubscriptionData.mock().toData()
        )
    }
}
