/*
 * Reducer that finishes initialization: it suspends until the plan fetch completes, wraps the list
 * as loaded SubscriptionData and stores the A/B test flag.
 */
package it.jalbedex.app.subscriptions.data

import it.jalbedex.app.entity.datatype.toData
import kotlinx.coroutines.Deferred

internal class SubscriptionViewModelInitializeSubscriptions(
    val deferred: Deferred<List<SubscriptionCardItem>>,
    val isUserInAbTest: Boolean,
) : suspend (SubscriptionState) -> SubscriptionState {
    override suspend operator fun invoke(
        state: SubscriptionState
    ): SubscriptionState {
        // If the fetch failed, await rethrows its exception here.
        val subscriptions = deferred.await()
        return state.copy(
            data = SubscriptionData(subscriptions).toData(),
            isUserInAbTest = isUserInAbTest,
        )
    }
}
