/*
 * Wraps a FirebaseRemoteConfig client as an injectable singleton: getter properties read typed
 * values by key, and fetch suspends until one fetchAndActivate attempt ends. Callers should await
 * fetch before reading, so the getters see freshly activated server values rather than whatever
 * the client held before. The companion keeps the key names plus a defaults map and fetch
 * settings, which this class exposes but does not apply itself.
 */
package it.jalbedex.app.data.datasource.firebase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import it.jalbedex.app.data.utils.isDebuggable
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * As a singleton, every injection point shares this one wrapper and its single Firebase client.
 */
@Singleton
class RemoteConfig @Inject constructor(
    private val firebase: FirebaseRemoteConfig
) {

    // region REMOTE CONFIG KEYS
    val playerEventSenderDelay get() = firebase.getLong(PROGRESS_UPDATE)
    /**
     * Each getter is computed on every access with no backing field, so a read after fetch returns
     * already activated values with no re-injection needed.
     */
    val availablePlansIds get() = firebase.getString(AVAILABLE_PLANS_IDS)
    val availablePlansIdsPanelFreemium get() = firebase.getString(AVAILABLE_PLANS_IDS_PANEL_FREEMIUM)
    val availableAbTestPlansIds get() = firebase.getString(AVAILABLE_AB_TEST_PLANS_IDS)
    val abTestPlansDetails get() = firebase.getString(AB_TEST_PLANS_DETAILS)
    val abTestPlansVariants get() = firebase.getString(AB_TEST_PLANS_VARIANTS)
    val abTestThreeMonths get() = firebase.getString(AB_TEST_THREE_MONTHS)
    val freemiumOfferIdAndroid get() = firebase.getString(FREEMIUM_OFFER_ID_ANDROID)
    val freemiumType get() = firebase.getString(FIREBASE_FREEMIUM_TYPE)
    /**
     * Unlike its neighbours this key is read as a Boolean, so the remote value must be one
     * Firebase can parse as true or false.
     */
    val hideCheckoutAfterSignup get() = firebase.getBoolean(HIDE_CHECKOUT_AFTER_SIGNUP)
    // endregion

    // Resumes once, whether the fetch succeeds, is canceled or fails
    suspend fun fetch() {
        // suspendCoroutine is not cancellable, so cancelling the caller does not end the wait; it
        // ends only when one of the three listeners fires. Failures never throw, so callers cannot
        // tell a successful fetch from a failed one.
        suspendCoroutine { cont ->
            var isResumed = false

            // fetchAndActivate downloads and activates in one call, so new values become visible
            // to the getters without a separate activate step.
            firebase.fetchAndActivate()
                .addOnSuccessListener {
                    // The flag matters because resuming the same continuation twice throws
                    // IllegalStateException.
                    if (!isResumed) {
                        cont.resume(Unit)
                        isResumed = true
                    }
                }
                .addOnCanceledListener {
                    if (!isResumed) {
                        cont.resume(Unit)
                        isResumed = true
                    }
                }
                .addOnFailureListener {
                    if (!isResumed) {
                        cont.resume(Unit)
                        isResumed = true
                    }
                }


        }

    }

    companion object {
        private const val PROGRESS_UPDATE = "progress_frequency"
        private const val AVAILABLE_PLANS_IDS = "available_plan_ids"
        private const val AVAILABLE_PLANS_IDS_PANEL_FREEMIUM = "available_plans_ids_panel_freemium"
        private const val AVAILABLE_AB_TEST_PLANS_IDS = "available_ab_test_plan_ids"
        private const val AB_TEST_PLANS_DETAILS = "ab_test_plans_details"
        private const val AB_TEST_PLANS_VARIANTS = "ab_test_plans_variants"
        private const val AB_TEST_THREE_MONTHS = "ab_test_three_months"
        private const val FREEMIUM_OFFER_ID_ANDROID = "freemium_offer_id_android"
        private const val FIREBASE_FREEMIUM_TYPE = "freemium_type"
        private const val HIDE_CHECKOUT_AFTER_SIGNUP = "hide_checkout_after_signup"
        private const val ANNUAL_OFFER_ID_ANDROID_DETAILS = "annual_offer_id_android_details"
        private const val ANNUAL_OFFER_ID_ANDROID_VARIANTS = "annual_offer_id_android_variants"
        private const val SUBSCRIPTION_ENGAGE_MODE = "subscription_plans_engage_mode"
        private const val AB_TEST_SUBSCRIPTION_ENGAGE_MODE_DETAILS = "ab_test_subscription_plans_engage_mode_details"
        private const val AB_TEST_SUBSCRIPTION_ENGAGE_MODE_VARIANTS = "ab_test_subscription_plans_engage_mode_variants"
        private const val SUBSCRIPTION_REMINDER_MODE = "subscription_reminder_mode"
        private const val AB_TEST_SUBSCRIPTION_REMINDER_MODE_DETAILS = "ab_test_subscription_reminder_mode_details"
        private const val AB_TEST_SUBSCRIPTION_REMINDER_MODE_VARIANTS = "ab_test_subscription_reminder_mode_variants"
        private const val SUBSCRIPTION_LAST_CHANCE_MODE = "abandoned_cart_popup"
        private const val AB_TEST_SUBSCRIPTION_LAST_CHANCE_MODE_DETAILS = "ab_test_abandoned_cart_popup_details"
        private const val AB_TEST_SUBSCRIPTION_LAST_CHANCE_MODE_VARIANTS = "ab_test_abandoned_cart_popup_variants"

        /**
         * Values a caller can register as in-app defaults. AVAILABLE_PLANS_IDS, for example,
         * defaults to two ids separated by a semicolon.
         */
        val defaults: Map<String, Any> = mapOf(
            PROGRESS_UPDATE to 20L,
            AB_TEST_PLANS_DETAILS to "",
            AVAILABLE_PLANS_IDS to "prod_yearly_sub;prod_monthly_sub",
            FREEMIUM_OFFER_ID_ANDROID to "prod_yearly_no_trial_sub",
            AVAILABLE_PLANS_IDS_PANEL_FREEMIUM to "yearly_ai_no_trial;yearly_no_trial",
            ANNUAL_OFFER_ID_ANDROID_DETAILS to "",
            ANNUAL_OFFER_ID_ANDROID_VARIANTS to "",
            AB_TEST_PLANS_VARIANTS to "",
            SUBSCRIPTION_ENGAGE_MODE to "slideshow",
            AB_TEST_SUBSCRIPTION_ENGAGE_MODE_DETAILS to "",
            AB_TEST_SUBSCRIPTION_ENGAGE_MODE_VARIANTS to "",
            SUBSCRIPTION_REMINDER_MODE to "enabled",
            AB_TEST_SUBSCRIPTION_REMINDER_MODE_DETAILS to "",
            AB_TEST_SUBSCRIPTION_REMINDER_MODE_VARIANTS to "",
            SUBSCRIPTION_LAST_CHANCE_MODE to "enabled",
            AB_TEST_SUBSCRIPTION_LAST_CHANCE_MODE_DETAILS to "",
            AB_TEST_SUBSCRIPTION_LAST_CHANCE_MODE_VARIANTS to "",
        )

        /**
         * Debuggable builds use a 0-second minimum interval, so every fetch reaches the server.
         * Other builds use 600 seconds, so within ten minutes of the last fetch the client serves
         * its cached values.
         */
        val settings: FirebaseRemoteConfigSettings =
            FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(if (isDebuggable()) 0L else 600L)
                .build()
    }
}
