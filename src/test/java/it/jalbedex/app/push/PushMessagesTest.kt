/*
 * Finds the service the app's manifest registers for the Firebase MESSAGING_EVENT action, creates
 * it with Robolectric and feeds it two data messages through handleIntent. It then checks what
 * IntercomPushClient's handled list gained.
 */
package it.jalbedex.app.push

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.FirebaseMessagingService
import io.intercom.android.sdk.push.IntercomPushClient
import it.jalbedex.app.JalbeDexApp
import it.jalbedex.app.JalbeDexTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Push messages reach the messaging service of the manifest as Firebase delivers them. */
@RunWith(JalbeDexTestRunner::class)
class PushMessagesTest {
    @Test
    fun theMessengersPushIsHandedToIt_anotherIsDropped() {
        val app = ApplicationProvider.getApplicationContext<JalbeDexApp>()
        val event = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        // checkNotNull fails the test here if no service resolves for that action.
        val component = checkNotNull(app.packageManager.resolveService(event, 0)).serviceInfo.name
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(component) as Class<FirebaseMessagingService>)
            .create().get()
        // handled may already hold entries from earlier tests, so only what is added after this
        // count is checked.
        val before = IntercomPushClient.handled.size

        service.handleIntent(push("m1", "receiver" to "intercom", "conversation_id" to "42"))
        // No receiver key, so this message is expected to add nothing.
        service.handleIntent(push("m2", "campaign" to "spring"))

        // Only conversation 42 was handed on.
        assertEquals(listOf("42"), IntercomPushClient.handled.drop(before).map { it["conversation_id"] })
    }

    /** A data message as Google Play services hands it to the app. */
    private fun push(id: String, vararg data: Pair<String, String>) =
        Intent("com.google.android.c2dm.intent.RECEIVE").apply {
            putExtra("from", "1234567890")
            putExtra("google.message_id", id)
            data.forEach { (key, value) -> putExtra(key, value) }
        }
}
