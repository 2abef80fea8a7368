/*
 * Lists the four user or lifecycle events that SubscriptionCancelViewModel.dispatch turns into
 * coroutine work.
 */
package it.jalbedex.app.subscriptioncancel.data

sealed class SubscriptionCancelAction {

    data object ShowSurvey : SubscriptionCancelAction()
    data object HideSurveyAlert : SubscriptionCancelAction()
    data object Close : SubscriptionCancelAction()
    data object ScreenViewed : SubscriptionCancelAction()
}
