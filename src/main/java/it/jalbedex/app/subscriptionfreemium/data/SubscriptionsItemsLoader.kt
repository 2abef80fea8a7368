/*
 * Async block for initialization that fetches the freemium plan from the view model's
 * subscriptions use case. It passes the plan through nullToError and wraps it in
 * SubscriptionFreemiumCard.
 */
package it.jalbedex.app.subscriptionfreemium.data

import it.jalbedex.app.domain.ext.nullToError

import kotlinx.coroutines.CoroutineScope

internal class SubscriptionsItemsLoader(
    private val viewModel: SubscriptionFreemiumViewModel
) : suspend CoroutineScope.() -> SubscriptionFreemiumCard {
    override suspend fun invoke(scope: CoroutineScope) = with(viewModel) {
        SubscriptionFreemiumCard(
            getAndroidSubscriptionsUseCase.freemiumPlan().nullToError()
        )
    }
}
