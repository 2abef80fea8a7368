/*
 * Defines the closed set of subscription management actions: Cancel and Renew carry the
 * Subscription they act on, while GetData, Close and ScreenViewed carry nothing.
 */
package it.jalbedex.app.subscriptionmanagement.data

import it.jalbedex.app.entity.subscription.Subscription

sealed class SubscriptionManagementAction {
    data object GetData : SubscriptionManagementAction()
    data class Cancel(val subscription: Subscription) : SubscriptionManagementAction()
    data object Close : SubscriptionManagementAction()
    data class Renew(val subscription: Subscription) : SubscriptionManagementAction()
    data object ScreenViewed : SubscriptionManagementAction()
}
