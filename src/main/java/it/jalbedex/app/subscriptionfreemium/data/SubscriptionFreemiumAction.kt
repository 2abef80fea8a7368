/*
 * Closed set of actions the freemium subscription screen can send. Every entry is a singleton
 * object except Purchase, which alone carries data.
 */
package it.jalbedex.app.subscriptionfreemium.data

import android.app.Activity

sealed class SubscriptionFreemiumAction {

    data object Initialize : SubscriptionFreemiumAction()

    /**
     * card is nullable, so a Purchase can be sent without a selected card; the Activity travels
     * with the action.
     */
    data class Purchase(val activity: Activity, val card: SubscriptionFreemiumCard?) :
        SubscriptionFreemiumAction()

    data object ActivateSubscriptionFreemium : SubscriptionFreemiumAction()

    data object Close : SubscriptionFreemiumAction()

    data object CheckoutFreemiumClosed : SubscriptionFreemiumAction()

    data object CustomerService : SubscriptionFreemiumAction()

    data object ClearCancelledPurchase : SubscriptionFreemiumAction()

    data object FreemiumCheckoutViewed : SubscriptionFreemiumAction()
}
