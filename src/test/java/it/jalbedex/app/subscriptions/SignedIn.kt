package it.jalbedex.app.subscriptions

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText as withText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import it.jalbedex.app.JalbeDexRule
import java.net.HttpURLConnection
import java.net.URL

/** A reader's account made at the sign-in stand-in, as one made on another device; answers its e-mail. */
fun JalbeDexRule.newAccount(): String {
    val email = "subscriber${System.nanoTime()}@example.com"
    val connection = URL(backendUrl + "identity/signUp").openConnection() as HttpURLConnection
    connection.requestMethod = "POST"
    connection.doOutput = true
    connection.setRequestProperty("Content-Type", "application/json")
    connection.outputStream.use { it.write("""{"email":"$email","password":"secret123"}""".toByteArray()) }
    check(connection.responseCode == 200) { "the sign-in stand-in answered ${connection.responseCode}" }
    return email
}

/** Starts the app (with a deep link when given) and signs the account in from Welcome. */
fun JalbeDexRule.signIn(email: String, uri: String? = null) {
    launch(uri)
    waitForText("Grow a little every day")
    settle(3_000) // Welcome's entrance ends; the app takes one navigation each half second
    tap("Already have an account? Sign in")
    type("Email", email)
    type("Password", "secret123")
    compose.onAllNodes(withText("Sign in") and hasClickAction()).onFirst().performClick()
}
