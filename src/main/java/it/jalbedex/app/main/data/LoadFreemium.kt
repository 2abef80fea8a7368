/*
 * Loads the freemium offer state: it marks the offer as loading, then resolves it from the offer's
 * plan.
 */
package it.jalbedex.app.main.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData

internal suspend fun MainViewModel.loadFreemium(timerEnd: Long) {
    // Loading and the timer value are published before the suspending offer lookup starts.
    emit { copy(hasOfferPlayStore = LazyData.Loading(), timeMissingFreemium = timerEnd.toData()) }
    val offer = getFreemiumUseCase.loadOffers()
    val planId = offer.offer?.planId
    // Without a plan id the offer is treated as available
    if (planId.isNullOrEmpty()) {
        emit { copy(hasOfferPlayStore = true.toData()) }
        return
    }
    val plan = getAndroidSubscriptionsUseCase.freemiumPlan(planId).nullToError()
    // Any null along this chain gives false, and only a non-null introductory price gives true.
    val hasOfferPlayStore = plan.subscriptionOfferDetails
        ?.pricingPhases
        ?.introductoryPrice != null
    emit { copy(hasOfferPlayStore = hasOfferPlayStore.toData()) }
}
