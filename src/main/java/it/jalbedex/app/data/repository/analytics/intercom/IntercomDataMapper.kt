/*
 * Builds the attribute map that accompanies each Intercom event. Checkout start, checkout
 * completion and subscription activation report the plan name. Login and logout add user_id when
 * it is known, reactive messages report the platform and "popup_general", and any other event gets
 * an empty map.
 */
package it.jalbedex.app.data.repository.analytics.intercom

import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import javax.inject.Inject

class IntercomDataMapper @Inject constructor() {
    fun map(source: AnalyticsEvent): Map<String, Any> {
        return when (source) {
            is AnalyticsEvent.CheckoutStarted -> mapOf("Plan name" to source.subscriptionType.value)
            is AnalyticsEvent.CheckoutCompleted -> mapOf("Plan name" to source.subscriptionType.value)
            is AnalyticsEvent.SubscriptionActivated -> mapOf("Plan name" to source.subscriptionType.value)
            is AnalyticsEvent.UserLoggedIn -> emptyMap<String, Any>().putOptionalInt("user_id", source.userId)
            is AnalyticsEvent.UserLoggedOut -> emptyMap<String, Any>().putOptionalInt("user_id", source.userId)
            is AnalyticsEvent.ReactiveMessageViewed -> mapOf(
                "platform" to "android", "where" to "popup_general"
            )

            is AnalyticsEvent.ReactiveMessageClicked -> mapOf(
                "platform" to "android", "where" to "popup_general"
            )
            else -> mapOf()
        }
    }

    private fun Map<String, Any>.putOptionalInt(key: String, value: Int?): Map<String, Any> {
        // Because Kotlin maps are read-only, the value is added to a mutable copy, and the
        // receiver itself is never changed. A null value returns the receiver unchanged, so a
        // login with no userId yields the empty map.
        return value?.let { toMutableMap().apply { this[key] = it } } ?: this
    }
}
