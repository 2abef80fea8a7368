/*
 * Maps a numeric subscription status code to ESubscriptionStatus: 1 gives RENEWING, 2 gives
 * NOT_RENEWING, any other value gives null.
 */
@file:JvmName("SubscriptionPlanProviderResponseKt")

package it.jalbedex.app.data.repository.subscriptions.user.network.response

import it.jalbedex.app.entity.subscription.ESubscriptionStatus

fun Int.toSubscriptionStatus(): ESubscriptionStatus? = when (this) {
    1 -> ESubscriptionStatus.RENEWING
    2 -> ESubscriptionStatus.NOT_RENEWING
    else -> null
}
