/*
 * Adds lookups over a list of subscriptions; JvmName fixes the Java-facing class name to
 * SubscriptionKt.
 */
@file:JvmName("SubscriptionKt")

package it.jalbedex.app.entity.subscription

fun List<Subscription>.contain4booksSubscription() =
    any { it.types.contains(ESubscriptionType.FOUR_BOOKS) }

fun List<Subscription>.containTheUpdateSubscription() =
    any { it.types.contains(ESubscriptionType.THE_UPDATE) }


/**
 * Returns the company of the first subscription that has one. An empty list, or one with no
 * company set, gives null.
 */
fun List<Subscription>.isB2BSubscription(): Company? {
    return firstOrNull { it.company != null }?.company
}
