package it.jalbedex.app.auth

import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.test.hasText as textIs
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import it.jalbedex.app.GoogleAccountStandIn
import it.jalbedex.app.JalbeDexRule
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import org.json.JSONObject

/** An address that no account of the stand-in holds yet. */
fun newEmail(name: String = "reader") = "$name-${UUID.randomUUID().toString().take(8)}@example.com"

/**
 * Starts the app and signs a new user in the way a person does: Welcome, "Sign in", "Continue with
 * Google" with a device account that the sign-in stand-in has not seen (it creates the user). Ends
 * on Main and answers the user's e-mail.
 */
fun JalbeDexRule.signInNewUser(email: String = newEmail()): String {
    GoogleAccountStandIn.email = email
    launch()
    press("Sign in")
    press("Continue with Google")
    waitForMain()
    return email
}

/** Welcome's "Start now" and the four onboarding steps, choosing as a new reader does. */
fun JalbeDexRule.walkOnBoarding() {
    launch()
    press("Start now")
    waitForText("STEP 1 OF 4")
    pause()
    listOf("Philosophy", "Productivity", "Leadership").forEach { choose(it) }
    tapButton("Continue")
    waitForText("STEP 2 OF 4")
    pause()
    listOf("Time management", "Leadership", "Resilience").forEach { choose(it) }
    tapButton("Continue")
    waitForText("STEP 3 OF 4")
    pause()
    listOf("On the Shortness of Life", "The Principles of Scientific Management", "Self-Reliance").forEach { choose(it) }
    tapButton("Continue")
    waitForText("STEP 4 OF 4")
    pause()
    choose("Newsletter")
    tapButton("Continue")
}

/** Waits for Main, known by its bottom bar. */
fun JalbeDexRule.waitForMain() {
    waitUntil("Main's bottom bar") { hasText("Discover", substring = false) && hasText("Library", substring = false) }
}

/**
 * Scrolls the list as a person does until the item with [text] shows clear of the button (80dp with
 * its margin) that the
 * onboarding steps lay over the list's end, then taps it.
 */
fun JalbeDexRule.choose(text: String) {
    val list = compose.onAllNodes(hasScrollAction()).onFirst()
    val clearOfButton = with(compose.density) { 100.dp.toPx() }
    repeat(20) {
        val item = compose.onAllNodes(textIs(text)).fetchSemanticsNodes().firstOrNull()
        if (item != null && item.boundsInRoot.bottom < list.fetchSemanticsNode().boundsInRoot.bottom - clearOfButton) {
            tap(text)
            return
        }
        list.performTouchInput { swipeUp(startY = centerY, endY = centerY - height / 4f) }
        settle()
    }
    throw AssertionError("\"$text\" never showed in the list; the screen shows:\n${screen()}")
}

/**
 * The app drops a move that comes within half a second of the one before (throttleFirstAction), so
 * a tap that moves on waits that long on the screen first, as a person does.
 */
fun JalbeDexRule.press(text: String) {
    waitForText(text)
    pause()
    val exact = compose.onAllNodes(textIs(text))
    tapInView(if (exact.fetchSemanticsNodes().isNotEmpty()) exact.onFirst() else compose.onAllNodes(textIs(text, substring = true)).onFirst())
}

/** Scrolls the screen first where the node sits below it, as a person does. */
private fun JalbeDexRule.tapInView(node: SemanticsNodeInteraction) {
    val screenBottom = compose.onAllNodes(isRoot()).onFirst().fetchSemanticsNode().boundsInRoot.bottom
    for (attempt in 1..10) {
        val scrollable = compose.onAllNodes(hasScrollAction())
        // The node's own place, not its bounds, which the scrolling column clips to nothing.
        val shown = node.fetchSemanticsNode().let { it.positionInRoot.y + it.size.height / 2f < screenBottom - 40 }
        if (shown || scrollable.fetchSemanticsNodes().isEmpty()) break
        scrollable.onFirst().performTouchInput { swipeUp(startY = centerY, endY = centerY - height / 4f) }
        settle()
    }
    node.performClick()
    settle()
}

/**
 * Lets the app run for the half second of real time that the app's navigation throttle counts; in
 * the app's time that is more than a screen's slide in, during which it takes no taps.
 */
fun JalbeDexRule.pause() {
    val end = System.currentTimeMillis() + NAVIGATION_PAUSE_MS
    while (System.currentTimeMillis() < end) settle(50)
}

/** Like [press], for the button (a node that takes taps) with exactly this text, where a title may share it. */
fun JalbeDexRule.tapButton(text: String) {
    val button = textIs(text) and hasClickAction()
    pause()
    waitUntil("a button \"$text\"") { has(button) }
    tapInView(compose.onAllNodes(button).onFirst())
}

private const val NAVIGATION_PAUSE_MS = 600L

/** Calls the sign-in stand-in as another device would (identity/<call>); answers its status and body. */
fun JalbeDexRule.identity(call: String, vararg fields: Pair<String, String>): Pair<Int, JSONObject> {
    val connection = URL("${backendUrl}identity/$call").openConnection() as HttpURLConnection
    connection.requestMethod = "POST"
    connection.doOutput = true
    connection.setRequestProperty("Content-Type", "application/json")
    connection.outputStream.use { it.write(JSONObject(fields.toMap()).toString().toByteArray()) }
    val status = connection.responseCode
    val body = (if (status < 400) connection.inputStream else connection.errorStream).bufferedReader().use { it.readText() }
    connection.disconnect()
    return status to JSONObject(body)
}

/** Makes an e-mail account at the sign-in stand-in, as one made on another device. */
fun JalbeDexRule.createAccount(email: String, password: String, name: String = "Ada Reader") {
    val (status, body) = identity("signUp", "email" to email, "password" to password, "displayName" to name)
    check(status == 200) { "the stand-in refused the account: $body" }
}
