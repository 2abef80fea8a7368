package it.jalbedex.app.player

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import it.jalbedex.app.JalbeDexRule
import it.jalbedex.app.data.DataModule
import it.jalbedex.app.data.datasource.database.app.AppDatabase
import it.jalbedex.app.firebase_auth.Firebase
import it.jalbedex.app.main.closeQuoteOfTheDay
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

/**
 * A reader with an account on the sign-in stand-in, signed in through the app's own screens, and
 * what the backend stand-in keeps for that reader.
 */
object Reader {
    fun signIn(app: JalbeDexRule) {
        val email = "reader${System.nanoTime()}@mail.example"
        runBlocking { Firebase.signUpWithFirebaseEmailPassword(email, "secret123") }
        Firebase.signOut()
        app.launch()
        app.waitForText("Start now")
        open(app, "Sign in")
        app.type("Email", email)
        app.type("Password", "secret123")
        app.compose.onAllNodes(hasText("Sign in") and hasClickAction()).onFirst().performClick()
        // A reader without a subscription is offered the free trial, then a free week; they skip both.
        app.waitForText("Skip the free trial")
        open(app, "Skip the free trial")
        app.waitForText("Start the free week")
        Thread.sleep(NAVIGATION_THROTTLE_MS)
        app.back()
        app.waitUntil("Discover") { app.hasText("Meditations") && !app.hasText("Start the free week") }
        app.closeQuoteOfTheDay()
    }

    /**
     * Taps what opens another screen, as a person does: not within the half second (wall clock)
     * after the last navigation, which the app's navigation drops (throttleFirstAction).
     */
    fun open(app: JalbeDexRule, text: String) {
        app.waitForText(text)
        Thread.sleep(NAVIGATION_THROTTLE_MS)
        app.tap(text)
    }

    private const val NAVIGATION_THROTTLE_MS = 600L

    /** A book as the stand-in answers it to the signed-in reader. */
    fun book(app: JalbeDexRule, id: String): JSONObject {
        val token = runBlocking {
            AppDatabase(DataModule().provideAppDatabase(ApplicationProvider.getApplicationContext())).getUserToken()
        }!!.token
        val connection = URL(app.backendUrl + "api/v1/books/$id").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        return JSONObject(connection.inputStream.bufferedReader().readText())
    }
}
