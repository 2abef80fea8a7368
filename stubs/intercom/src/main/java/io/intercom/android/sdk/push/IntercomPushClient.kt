/*
 * Stand-in for the Intercom SDK (see Intercom.kt): the push side of the messenger. A push is the
 * messenger's when its data names it as receiver; there is no messenger to show it.
 */
package io.intercom.android.sdk.push

import android.app.Application

class IntercomPushClient {

    /** The device's push token, as the messenger would register it. */
    var token: String? = null
        private set

    fun sendTokenToIntercom(application: Application, token: String) {
        this.token = token
    }

    fun isIntercomPush(message: Map<String, String>): Boolean = message["receiver"] == RECEIVER

    fun handlePush(application: Application, message: Map<String, String>) = Unit

    private companion object {
        const val RECEIVER = "intercom"
    }
}
