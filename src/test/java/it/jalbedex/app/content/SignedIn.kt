package it.jalbedex.app.content

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText as textIs
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.performSemanticsAction
import it.jalbedex.app.JalbeDexRule
import java.net.HttpURLConnection
import java.net.URL

/**
 * Starts the app, from the launcher or a deep link, with a new reader who signs in as a person
 * does: an account made on the sign-in stand-in, then the app's own sign-in form from Welcome.
 * With an [account] (e-mail and password) of the stand-in's data, that reader signs in instead.
 */
fun JalbeDexRule.launchSignedIn(uri: String? = null, account: Pair<String, String>? = null): String {
    val email = account?.first ?: "reader${System.nanoTime()}@mail.example"
    if (account == null) (URL(backendUrl + "identity/signUp").openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        setRequestProperty("Content-Type", "application/json")
        outputStream.use { it.write("""{"email":"$email","password":"secret123"}""".toByteArray()) }
        check(responseCode == 200) { "sign-up on the stand-in answered $responseCode" }
    }
    launch(uri)
    waitForText("Grow a little every day")
    // Welcome's entrance may swallow a first tap.
    waitUntil("the sign-in form") {
        hasText("Forgot your password?") || run { tap("Already have an account? Sign in"); settle(1_000); false }
    }
    type("Email", email)
    type("Password", account?.second ?: "secret123")
    compose.onAllNodes(textIs("Sign in") and hasClickAction()).onFirst().performClick()
    settle()
    return email
}

/** Scrolls the screen's first scrollable list down, a screenful at a time, until [text] shows. */
fun JalbeDexRule.scrollDownTo(text: String) {
    repeat(20) {
        if (hasText(text)) return
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.ScrollBy)).onFirst()
            .performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 600f) }
        settle()
    }
    waitForText(text, timeoutMs = 1_000)
}
