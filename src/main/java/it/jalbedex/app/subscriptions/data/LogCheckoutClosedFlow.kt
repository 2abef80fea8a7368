package it.jalbedex.app.subscriptions.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.navigation.directions.AppDirections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SubscriptionViewModel.checkoutClosedFlow() {
    // Logging finishes on Dispatchers.Default before the user is read or any navigation happens.
    withContext(Dispatchers.Default) {
        logCheckoutClosedEvent(logAnalyticsEventUseCase)
    }

    Unit.nullToError()

    val user = getUser()

    // Old freemium users who already saw the gift go back home, everyone else is shown the FreemiumGift screen
    if (user.isOldFreemium && prefs.getBoolean(IS_FREEMIUM_GIFT_VIEWED, false)) {
        backToHome()
    } else {
        // A missing gift-viewed preference reads as false, so the gift screen is shown.
        navigationManager.navigate(AppDirections.FreemiumGift.destination(fromCheckoutPage = true))
    }
}
