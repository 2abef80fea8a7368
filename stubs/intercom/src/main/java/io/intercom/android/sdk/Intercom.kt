/*
 * Stand-in for the Intercom SDK (io.intercom.android.sdk), not the real SDK. The real package is
 * served, but the app initialises it with placeholder keys, which the real SDK refuses, after which
 * every call of the app throws. Intercom's messenger service can't be had here, so this plain
 * stand-in, written from the app's calls, keeps what the app hands it (the signed-in user, the
 * user's attributes, the logged events) for the running process and shows nothing.
 */
package io.intercom.android.sdk

import android.app.Application
import io.intercom.android.sdk.identity.Registration

class Intercom private constructor(val application: Application) {

    /** The user signed in with loginIdentifiedUser, until logout. */
    var user: Registration? = null
        private set

    /** The attributes sent with updateUser since the last login. */
    var attributes: Map<String, Any?> = emptyMap()
        private set

    /** The events logged with logEvent, oldest first. */
    val events = mutableListOf<Pair<String, Map<String, *>>>()

    /** The messenger would open the conversation of a push; there is none here. */
    fun handlePushMessage() = Unit

    fun loginIdentifiedUser(registration: Registration) {
        user = registration
        attributes = emptyMap()
    }

    fun logout() {
        user = null
        attributes = emptyMap()
    }

    fun updateUser(userAttributes: UserAttributes) {
        attributes = attributes + userAttributes.toMap()
    }

    fun logEvent(eventName: String, metaData: Map<String, *>) {
        events += eventName to metaData
    }

    companion object {
        private var instance: Intercom? = null

        /** android.util.Log's priority from which the SDK would log. */
        var logLevel: Int = android.util.Log.ERROR
            private set

        @JvmStatic
        fun initialize(application: Application, apiKey: String, appId: String) {
            if (instance == null) instance = Intercom(application)
        }

        @JvmStatic
        fun setLogLevel(level: Int) {
            logLevel = level
        }

        /** Like the SDK, the client exists only after initialize. */
        @JvmStatic
        fun client(): Intercom =
            instance ?: throw IllegalStateException("Intercom.initialize() was not called")
    }
}
