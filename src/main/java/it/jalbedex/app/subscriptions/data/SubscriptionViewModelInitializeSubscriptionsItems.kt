/*
 * Async block that loads the Android subscription plans for the A/B test flag and wraps each plan
 * in a SubscriptionCardItem.
 */
package it.jalbedex.app.subscriptions.data

import kotlinx.coroutines.CoroutineScope

internal class SubscriptionViewModelInitializeSubscriptionsItems(
    val model: SubscriptionViewModel,
    val isUserInAbTest: Boolean,
) : suspend (CoroutineScope) -> List<SubscriptionCardItem> {
    override suspend operator fun invoke(scope: CoroutineScope): List<SubscriptionCardItem> {
        // If products is empty, mapIndexed returns an empty list and no card is selected.
        val products = model.getAndroidSubscriptionsUseCase(isUserInAbTest)
        // The first plan starts out selected
        return products.mapIndexed { index, plan ->
            SubscriptionCardItem(plan, isSelected = index == 0)
        }
    }
}
