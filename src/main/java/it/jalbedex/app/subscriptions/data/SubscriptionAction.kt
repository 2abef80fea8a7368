/*
 * Defines a sealed set of actions, so a `when` over SubscriptionAction can be exhaustive. Only
 * Purchase, which pairs an Activity with a card, and SelectPlan, which takes a sku, carry data.
 */
package it.jalbedex.app.subscriptions.data

import android.app.Activity

sealed class SubscriptionAction {
    data class Purchase(val activity: Activity, val card: SubscriptionCardItem) : SubscriptionAction()
    data class SelectPlan(val sku: String) : SubscriptionAction()
    data object Close : SubscriptionAction()
    data object CustomerService : SubscriptionAction()
    data object CheckoutViewed : SubscriptionAction()
    data object CheckoutClosed : SubscriptionAction()
    data object ActivateSubscription : SubscriptionAction()
    data object ClearCancelledPurchase : SubscriptionAction()
    data object Initialize : SubscriptionAction()
}
