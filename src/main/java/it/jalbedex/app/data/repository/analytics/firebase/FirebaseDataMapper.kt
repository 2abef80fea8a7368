/*
 * Turns each AnalyticsEvent into the Bundle of parameters sent to Firebase. A single when over the
 * event subtypes chooses the keys for each kind of event. Most branches then chain putOptionalInt,
 * which adds user_id only when one is known and hands back the same Bundle. Subtypes without a
 * branch fall through to an empty Bundle rather than failing, so a new event type sends no
 * parameters until it gets its own branch here.
 */
package it.jalbedex.app.data.repository.analytics.firebase

import android.os.Bundle
import androidx.core.os.bundleOf
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import javax.inject.Inject

class FirebaseDataMapper @Inject constructor() {
    fun map(source: AnalyticsEvent): Bundle {
        // Checkout start, cancel and fail carry product, price and plan type without
        // transaction_id, while trial, purchase, checkout completion and subscription activation
        // also carry transaction_id. Sign-up sends only its method and no user id, and both
        // reactive-message events send the fixed "where" value "popup_general". For the background
        // colour change, isDarkMode true is sent as "black" and false as "white".
        return when (source) {
            is AnalyticsEvent.CheckoutStarted -> bundleOf(
                "product_id" to source.productId,
                "price" to source.price,
                "subscription_type" to source.subscriptionType.value
            ).putOptionalInt("user_id", source.userId)

            is AnalyticsEvent.TrialStarted -> bundleOf(
                "product_id" to source.productId,
                "price" to source.price,
                "subscription_type" to source.subscriptionType.value,
                "transaction_id" to source.transactionId
            ).putOptionalInt("user_id", source.userId)

            is AnalyticsEvent.PurchaseCompleted -> bundleOf(
                "product_id" to source.productId,
                "price" to source.price,
                "subscription_type" to source.subscriptionType.value,
                "transaction_id" to source.transactionId
            ).putOptionalInt("user_id", source.userId)

            is AnalyticsEvent.CheckoutCompleted -> bundleOf(
                "product_id" to source.productId,
                "price" to source.price,
                "subscription_type" to source.subscriptionType.value,
                "transaction_id" to source.transactionId
            ).putOptionalInt("user_id", source.userId)

            is AnalyticsEvent.SubscriptionActivated -> bundleOf(
                "product_id" to source.productId,
                "price" to source.price,
                "subscription_type" to source.subscriptionType.value,
                "transaction_id" to source.transactionId
            ).putOptionalInt("user_id", source.userId)

            is AnalyticsEvent.CheckoutCancelled -> bundleOf(
                "product_id" to source.productId,
                "price" to source.price,
                "subscription_type" to source.subscriptionType.value
            ).putOptionalInt("user_id", source.userId)

            is AnalyticsEvent.CheckoutFailed -> bundleOf(
                "product_id" to source.productId,
                "price" to source.price,
                "subscription_type" to source.subscriptionType.value
            ).putOptionalInt("user_id", source.userId)

            is AnalyticsEvent.UserSignUp -> bundleOf(
                "method" to source.method.value
            )

            is AnalyticsEvent.UserLoggedIn -> bundleOf().putOptionalInt("user_id", source.userId)
            is AnalyticsEvent.UserLoggedOut -> bundleOf().putOptionalInt("user_id", source.userId)
            is AnalyticsEvent.AbstractHomeOpened -> bundleOf(
                "abstract_id" to source.id,
                "abstract_title" to source.title
            ).putOptionalInt("user_id", source.userId)

            is AnalyticsEvent.AbstractChapterRead -> bundleOf(
                "abstract_id" to source.id,
                "abstract_title" to source.title,
                "abstract_percentage_read" to source.readPercentage,
                "abstract_font_size" to source.fontSize
            ).putOptionalInt("user_id", source.userId)

            is AnalyticsEvent.AbstractAudioOpened -> bundleOf(
                "abstract_id" to source.id,
                "abstract_title" to source.title
            ).putOptionalInt("user_id", source.userId)

            is AnalyticsEvent.AbstractBackgroundColorChanged -> bundleOf(
                "abstract_id" to source.id,
                "abstract_title" to source.title,
                "abstract_bg_color" to if (source.isDarkMode) "black" else "white"
            ).putOptionalInt("user_id", source.userId)
            is AnalyticsEvent.ReactiveMessageViewed -> bundleOf("where" to "popup_general")
            is AnalyticsEvent.ReactiveMessageClicked -> bundleOf("where" to "popup_general")
            else -> bundleOf()
        }
    }

    /**
     * Writes an Int only when the value is present. For example, a null userId leaves the bundle
     * with no user_id key at all, rather than storing 0 or null.
     */
    private fun Bundle.putOptionalInt(key: String, value: Int?): Bundle {
        value?.let { putInt(key, it) }
        // Returning the receiver lets the call chain directly after bundleOf inside the when
        // branches.
        return this
    }
}
