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

    /** The messenger would show the push; here it only keeps it, for the running process. */
    fun handlePush(application: Application, message: Map<String, String>) {
        handled += message
    }

    companion object {
        private const val RECEIVER = "intercom"

        /** The pushes handed to the messenger, oldest first. */
        val handled = mutableListOf<Map<String, String>>()
    }
}
