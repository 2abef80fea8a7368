package it.jalbedex.app.freemium.data

import it.jalbedex.app.domain.usecase.subscriptions.plans.android.GetAndroidSubscriptionsUseCase
import it.jalbedex.app.subscriptions.data.SubscriptionCardItem

/** Loads subscription plans and maps them to the cards used by the freemium screen; the first card is selected. */
internal suspend fun loadSubscriptionItems(
    getAndroidSubscriptionsUseCase: GetAndroidSubscriptionsUseCase,
): List<SubscriptionCardItem> = getAndroidSubscriptionsUseCase
    .invoke(true, true)
    .mapIndexed { index, plan -> SubscriptionCardItem(plan, index == 0) }
