/*
 * Immutable splash screen state, with a 2000 ms default animation length and auth and subscription
 * data that start as LazyData.Empty.
 */
package it.jalbedex.app.splash.data

import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.subscription.SubscriptionPurchase

data class SplashState(
    val animationDurationMillis: Int = 2000,
    val auth: LazyData<Unit> = LazyData.Empty,
    val activeSubscription: LazyData<SubscriptionPurchase> = LazyData.Empty
)
