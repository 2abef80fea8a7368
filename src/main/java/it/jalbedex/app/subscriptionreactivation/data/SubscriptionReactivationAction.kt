/*
 * The user events the reactivation screen sends to its ViewModel's dispatch.
 */
package it.jalbedex.app.subscriptionreactivation.data

sealed class SubscriptionReactivationAction {
    data object ScreenViewed : SubscriptionReactivationAction()
    data object Close: SubscriptionReactivationAction()
}
