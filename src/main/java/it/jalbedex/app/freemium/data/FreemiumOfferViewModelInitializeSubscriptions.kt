package it.jalbedex.app.freemium.data

import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.subscriptions.data.SubscriptionCardItem
import it.jalbedex.app.subscriptions.data.SubscriptionData
import kotlinx.coroutines.Deferred

/** Awaits the subscription cards and stores them in the freemium screen state. */
internal suspend fun FreemiumOfferState.withSubscriptions(
    itemsDeferred: Deferred<List<SubscriptionCardItem>>,
): FreemiumOfferState = run {
    // Suspends until the cards load; a failed load makes await rethrow, so no state copy happens.
    val items = itemsDeferred.await()
    copy(subscriptionDataAi = SubscriptionData(items).toData())
}
