/*
 * Reducer that completes initialization. It suspends until both loader results are ready, then
 * stores them together as initialization data in a copied state.
 */
package it.jalbedex.app.subscriptionfreemium.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.datatype.toData

import kotlinx.coroutines.Deferred

/**
 * If either await throws, no copy is made and the exception propagates out of invoke.
 */
internal class InitializeCompleteReducer(
    private val subscriptionsItems: Deferred<SubscriptionFreemiumCard>,
    private val userInfo: Deferred<User>
) : suspend (SubscriptionFreemiumState) -> SubscriptionFreemiumState {
    // Waits for the plan first, then for the user
    override suspend fun invoke(
        state: SubscriptionFreemiumState
    ): SubscriptionFreemiumState = state.copy(
        initialization = toData(
            SubscriptionFreemiumData(
                card = subscriptionsItems.await(),
                user = userInfo.await()
            )
        )
    )
}
