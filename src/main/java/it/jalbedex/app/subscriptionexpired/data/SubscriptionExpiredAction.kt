/*
 * Lists the two actions SubscriptionExpiredViewModel.dispatch accepts.
 */
package it.jalbedex.app.subscriptionexpired.data

sealed class SubscriptionExpiredAction {
    data object Renew : SubscriptionExpiredAction()
    data object Viewed : SubscriptionExpiredAction()
}
