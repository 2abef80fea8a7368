/*
 * Logs a link-click analytics event to all providers when the action is flagged, then navigates to
 * the abstract with the action's id.
 */
package it.jalbedex.app.aichat.data

import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.navigation.directions.AppDirections

suspend fun openAbstractNavigation(model: AiChatViewModel, action: AiChatAction) {
    // After this cast, action is smart-cast, so action.id needs no second cast.
    if ((action as AiChatAction.OpenAbstract).clickOnLink) {
        model.logAnalyticsEventUseCase.invoke(
            event = AnalyticsEvent.AiCoachLinkClicked,
            EAnalyticsProvider.ALL
        )
    }
    model.navigationManager.navigate(
        AppDirections.Abstract.destination(
            action.id
        )
    )
}
