/*
 * Pairs the user's subscriptions with an optional freemium state.
 */
package it.jalbedex.app.entity.subscription

import androidx.annotation.Keep

@Keep
data class SubscriptionNew(
    val subscription: List<Subscription>,
    val freemium: Freemium?
)
