/*
 * Turns an AnalyticsEvent into the parameter Bundle sent with its Facebook App Events log entry.
 * map tests the event against a chain of subtype checks, and the first match decides which fields
 * are copied; unmatched types get only the identifier keys. Every bundle stores the caller's pixel
 * string under both event_id and eventId. Most branches then add user_id through putOptionalInt,
 * which changes and returns the same Bundle so it can be chained after bundleOf. Prices are copied
 * as the event holds them, with no scaling.
 */
package it.jalbedex.app.data.repository.analytics.facebook

import android.os.Bundle
import androidx.core.os.bundleOf
import com.facebook.appevents.AppEventsConstants
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import javax.inject.Inject

class FacebookDataMapper @Inject constructor() {

    /**
     * pixel is the per-call identifier from the data source and is copied as given. The checks
     * form an if/else chain, so branch order decides the result for a type that would pass more
     * than one check.
     */
    fun map(source: AnalyticsEvent, pixel: String): Bundle {
        // Unlike the trial, purchase and completed-checkout branches, checkout start adds no
        // ORDER_ID key.
        return if (source is AnalyticsEvent.CheckoutStarted) {
            bundleOf(
                AppEventsConstants.EVENT_PARAM_CONTENT_ID to source.productId,
                AppEventsConstants.EVENT_PARAM_CURRENCY to source.currency,
                "price" to source.price,
                "subscription_type" to source.subscriptionType.value,
                "event_id" to pixel,
                "eventId" to pixel
            ).putOptionalInt("user_id", source.userId)
        } else if (source is AnalyticsEvent.TrialStarted) {
            bundleOf(
                AppEventsConstants.EVENT_PARAM_CONTENT_ID to source.productId,
                AppEventsConstants.EVENT_PARAM_CURRENCY to source.currency,
                AppEventsConstants.EVENT_PARAM_ORDER_ID to source.transactionId,
                "price" to source.price,
                "subscription_type" to source.subscriptionType.value,
                "event_id" to pixel,
                "eventId" to pixel
            ).putOptionalInt("user_id", source.userId)
        } else if (source is AnalyticsEvent.PurchaseCompleted) {
            bundleOf(
                AppEventsConstants.EVENT_PARAM_CONTENT_ID to source.productId,
                AppEventsConstants.EVENT_PARAM_CURRENCY to source.currency,
                AppEventsConstants.EVENT_PARAM_ORDER_ID to source.transactionId,
                "price" to source.price,
                "subscription_type" to source.subscriptionType.value,
                "event_id" to pixel,
                "eventId" to pixel,
            ).putOptionalInt("user_id", source.userId)
        } else if (source is AnalyticsEvent.CheckoutCompleted) {
            bundleOf(
                AppEventsConstants.EVENT_PARAM_CONTENT_ID to source.productId,
                AppEventsConstants.EVENT_PARAM_ORDER_ID to source.transactionId,
                AppEventsConstants.EVENT_PARAM_CURRENCY to source.currency,
                "price" to source.price,
                "subscription_type" to source.subscriptionType.value,
                "event_id" to pixel,
                "eventId" to pixel,
            ).putOptionalInt("user_id", source.userId)
        } else if (source is AnalyticsEvent.SubscriptionActivated) {
            // Subscription activation sends ORDER_ID and currency but no CONTENT_ID.
            bundleOf(
                AppEventsConstants.EVENT_PARAM_ORDER_ID to source.transactionId,
                AppEventsConstants.EVENT_PARAM_CURRENCY to source.currency,
                "price" to source.price,
                "subscription_type" to source.subscriptionType.value,
                "event_id" to pixel,
                "eventId" to pixel,
            ).putOptionalInt("user_id", source.userId)
        } else if (source is AnalyticsEvent.SpentCredits) {
            // Spent credits send the content id and price but no currency key.
            bundleOf(
                AppEventsConstants.EVENT_PARAM_CONTENT_ID to source.productId,
                "price" to source.price,
                "subscription_type" to source.subscriptionType.value,
                "event_id" to pixel,
                "eventId" to pixel,
            ).putOptionalInt("user_id", source.userId)
        } else if (source is AnalyticsEvent.CheckoutCancelled) {
            // Cancelled and failed checkouts put the product under the literal key product_id
            // instead of EVENT_PARAM_CONTENT_ID, so these two events show it under a different key
            // than the other purchase events.
            bundleOf(
                "product_id" to source.productId,
                AppEventsConstants.EVENT_PARAM_CURRENCY to source.currency,
                "price" to source.price,
                "subscription_type" to source.subscriptionType.value,
                "event_id" to pixel,
                "eventId" to pixel,
            ).putOptionalInt("user_id", source.userId)
        } else if (source is AnalyticsEvent.CheckoutFailed) {
            bundleOf(
                "product_id" to source.productId,
                AppEventsConstants.EVENT_PARAM_CURRENCY to source.currency,
                "price" to source.price,
                "subscription_type" to source.subscriptionType.value,
                "event_id" to pixel,
                "eventId" to pixel,
            ).putOptionalInt("user_id", source.userId)
        } else if (source is AnalyticsEvent.UserSignUp) {
            // Sign-up records the registration method's value and, unlike most branches, adds no
            // user_id key.
            bundleOf(
                AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD to source.method.value,
                "event_id" to pixel,
                "eventId" to pixel,
            )
        } else if (source is AnalyticsEvent.UserLoggedIn) {
            bundleOf(
                "event_id" to pixel,
                "eventId" to pixel,
            ).putOptionalInt("user_id", source.userId)
        } else if (source is AnalyticsEvent.UserLoggedOut) {
            bundleOf(
                "event_id" to pixel,
                "eventId" to pixel,
            ).putOptionalInt("user_id", source.userId)
        } else if (source is AnalyticsEvent.AbstractHomeOpened) {
            bundleOf(
                "abstract_id" to source.id,
                "abstract_title" to source.title,
                "event_id" to pixel,
                "eventId" to pixel,
            ).putOptionalInt("user_id", source.userId)
        } else if (source is AnalyticsEvent.AbstractChapterRead) {
            // Chapter reads add the read percentage and font size to the abstract id and title
            // keys shared with the other abstract events.
            bundleOf(
                "abstract_id" to source.id,
                "abstract_title" to source.title,
                "abstract_percentage_read" to source.readPercentage,
                "abstract_font_size" to source.fontSize,
                "event_id" to pixel,
                "eventId" to pixel,
            ).putOptionalInt("user_id", source.userId)
        } else if (source is AnalyticsEvent.AbstractAudioOpened) {
            bundleOf(
                "abstract_id" to source.id,
                "abstract_title" to source.title,
                "event_id" to pixel,
                "eventId" to pixel,
            ).putOptionalInt("user_id", source.userId)
        } else if (source is AnalyticsEvent.AbstractBackgroundColorChanged) {
            // The dark-mode flag becomes a color word: true gives black and false gives white.
            bundleOf(
                "abstract_id" to source.id,
                "abstract_title" to source.title,
                "abstract_bg_color" to (if (source.isDarkMode) "black" else "white"),
                "event_id" to pixel,
                "eventId" to pixel,
            ).putOptionalInt("user_id", source.userId)
        } else if (source is AnalyticsEvent.ReactiveMessageClicked) {
            // Both reactive-message events report the fixed location popup_general and carry no
            // user id.
            bundleOf(
                "where" to "popup_general",
                "event_id" to pixel,
                "eventId" to pixel,
            )
        } else if (source is AnalyticsEvent.ReactiveMessageViewed) {
            bundleOf(
                "where" to "popup_general",
                "event_id" to pixel,
                "eventId" to pixel,
            )
        } else {
            // Any other type, such as UserSignUp's siblings not listed above, gets only the two
            // identifier keys.
            bundleOf(
                "event_id" to pixel,
                "eventId" to pixel,
            )
        }
    }

    /**
     * Leaves the key out entirely when value is null, so the bundle has no user_id entry rather
     * than a null one. With 42, it stores the Int 42. It returns the receiver itself rather than a
     * new Bundle.
     */
    private fun Bundle.putOptionalInt(
        key: String,
        value: Int?
    ): Bundle {
        return this.apply {
            value?.let { putInt(key, it) }
        }
    }
}
