/*
 * Maps a subscription plan's billing period to an analytics subscription type, and returns null
 * for any other period.
 */
package it.jalbedex.app.domain.usecase.analytics.events.checkout

import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.entity.subscription.Plan

/**
 * Branches run top to bottom and the first match wins; a null anywhere in the chain compares
 * unequal, so missing offer details yield null.
 */
fun Plan.subscriptionType(): AnalyticsEvent.SubscriptionType? =
    when {
        subscriptionOfferDetails
            ?.pricingPhases
            ?.pricePeriod
            ?.years == 1 -> AnalyticsEvent.SubscriptionType.Yearly
        subscriptionOfferDetails
            ?.pricingPhases
            ?.pricePeriod
            ?.months == 6 -> AnalyticsEvent.SubscriptionType.SixMonths
        subscriptionOfferDetails
            ?.pricingPhases
            ?.pricePeriod
            ?.months == 3 -> AnalyticsEvent.SubscriptionType.ThreeMonths
        subscriptionOfferDetails
            ?.pricingPhases
            ?.pricePeriod
            ?.months == 1 -> AnalyticsEvent.SubscriptionType.Monthly
        // A 14-day period matches no branch and returns null.
        subscriptionOfferDetails
            ?.pricingPhases
            ?.pricePeriod
            ?.days == 7 -> AnalyticsEvent.SubscriptionType.Weekly
        else -> null
    }
