/*
 * Passes Firebase Cloud Messaging events to the Intercom SDK: every refreshed token is sent to
 * Intercom, and incoming messages reach Intercom only when its client recognizes them.
 */
package it.jalbedex.app.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import io.intercom.android.sdk.push.IntercomPushClient

class FirebaseService : FirebaseMessagingService() {

    private val intercomPushClient = IntercomPushClient()

    override fun onNewToken(refreshedToken: String) {
        super.onNewToken(refreshedToken)
        intercomPushClient.sendTokenToIntercom(application, refreshedToken)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        // Messages Intercom does not recognize get no handling here.
        if (intercomPushClient.isIntercomPush(data)) {
            intercomPushClient.handlePush(application, data)
        }
    }
}
