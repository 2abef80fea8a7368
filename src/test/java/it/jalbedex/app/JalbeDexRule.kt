package it.jalbedex.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app the way Android does and lets a test walk it. Use it with JalbeDexTestRunner,
 * which has the backend stand-in up before Robolectric creates JalbeDexApp from the manifest:
 *
 *     @RunWith(JalbeDexTestRunner::class)
 *     class SomeJobTest {
 *         @get:Rule val app = JalbeDexRule()
 *         @Test fun job() { app.launch(); app.waitForText("..."); app.tap("..."); ... }
 *     }
 *
 * launch() sends the launcher's intent, launch(uri) a deep link (ACTION_VIEW); both are resolved
 * through the manifest to JalbeDexActivity. Time moves only while the rule waits: each step lets
 * the main looper and Compose's clock run for a while in fake time, and lets background work
 * (network calls to the stand-in) run in real time.
 */
class JalbeDexRule : TestRule {
    val compose = createEmptyComposeRule()
    var scenario: ActivityScenario<Activity>? = null
        private set

    /** The base URL of the backend stand-in, e.g. for a test that prepares data there. */
    val backendUrl: String get() = "http://127.0.0.1:${System.getProperty(JalbeDexTestRunner.PORT_PROPERTY)}/"

    override fun apply(base: Statement, description: Description): Statement =
        compose.apply(object : Statement() {
            override fun evaluate() {
                compose.mainClock.autoAdvance = false
                GoogleAccountStandIn.install()
                try {
                    base.evaluate()
                } finally {
                    scenario?.close()
                    // The process ends with the test: the services still bound (the player's
                    // media browser stays connected) are unbound and end.
                    val context = ApplicationProvider.getApplicationContext<android.content.Context>()
                    shadowOf(context as android.app.Application).boundServiceConnections.toList()
                        .forEach { context.unbindService(it) }
                    shadowOf(Looper.getMainLooper()).idle()
                    awaitCallsOnTheWire()
                }
            }
        }, description)

    /**
     * Lets the app's HTTP calls still on the wire land (those of cleared screens end at once) before
     * Robolectric resets Android for the next test, where a late call would meet a package manager
     * that no longer knows the app.
     */
    private fun awaitCallsOnTheWire() {
        val end = System.currentTimeMillis() + 10_000
        var quiet = 0
        while (quiet < 3 && System.currentTimeMillis() < end) {
            val onTheWire = Thread.getAllStackTraces().values.any { trace ->
                trace.any { it.className == "okhttp3.internal.connection.RealCall\$AsyncCall" }
            }
            quiet = if (onTheWire) 0 else quiet + 1
            Thread.sleep(REAL_PAUSE_MS)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Starts the app from the launcher, or with a deep link when a uri is given. */
    fun launch(uri: String? = null): ActivityScenario<Activity> {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = if (uri == null) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE)
        }.setPackage(context.packageName)
        val info = checkNotNull(context.packageManager.resolveActivity(intent, 0)) {
            "the manifest declares no activity for $intent"
        }.activityInfo
        intent.setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        scenario?.close()
        return ActivityScenario.launch<Activity>(intent).also {
            scenario = it
            settle()
        }
    }

    /** Lets the app run for about [millis] of its time. */
    fun settle(millis: Long = 500) {
        var left = millis
        while (left > 0) {
            step()
            left -= STEP_MS
        }
    }

    /** Waits until a node shows [text] (or has it as content description); fails after [timeoutMs]. */
    fun waitForText(text: String, substring: Boolean = true, timeoutMs: Long = 20_000) {
        waitUntil("\"$text\" on screen", timeoutMs) { has(textMatcher(text, substring)) }
    }

    fun waitUntil(what: String, timeoutMs: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            if (System.currentTimeMillis() > end) {
                throw AssertionError("timed out waiting for $what; the screen shows:\n${screen()}")
            }
            step()
        }
    }

    /** True when some node on screen matches. */
    fun has(matcher: SemanticsMatcher): Boolean =
        compose.onAllNodes(matcher).fetchSemanticsNodes(atLeastOneRootRequired = false).isNotEmpty()

    fun hasText(text: String, substring: Boolean = true): Boolean = has(textMatcher(text, substring))

    /** Taps the first node with this text or content description. */
    fun tap(text: String) {
        waitForText(text)
        // As a person would, the tap comes a while after the screen showed: the app drops a
        // navigation within 500 ms (of the wall clock) of the last one (throttleFirstAction).
        val end = System.currentTimeMillis() + TAP_PAUSE_MS
        while (System.currentTimeMillis() < end) step()
        compose.onAllNodes(textMatcher(text, substring = false)).let { exact ->
            if (exact.fetchSemanticsNodes().isNotEmpty()) exact.onFirst().performClick()
            else compose.onAllNodes(textMatcher(text, substring = true)).onFirst().performClick()
        }
        settle()
    }

    /** Types into the text field whose label, placeholder or text holds [field]. */
    fun type(field: String, text: String) {
        val matcher = hasSetTextAction() and textMatcher(field, substring = true)
        waitUntil("a text field \"$field\"") { has(matcher) }
        compose.onAllNodes(matcher).onFirst().performTextReplacement(text)
        settle()
    }

    /** Scrolls the first scrollable list until a node with this text shows. */
    fun scrollTo(text: String) {
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(textMatcher(text, true))
        settle()
    }

    /** The system back button. */
    fun back() {
        checkNotNull(scenario).onActivity { (it as ComponentActivity).onBackPressedDispatcher.onBackPressed() }
        settle()
    }

    /** What the screen shows: the text and content descriptions of the Compose semantics tree. */
    fun screen(): String = buildString {
        compose.onAllNodes(isRoot()).fetchSemanticsNodes(atLeastOneRootRequired = false).forEach {
            describe(it, 0, this)
        }
    }

    /** Saves a picture of the screen as PNG (needs Robolectric's native graphics mode). */
    fun screenshot(file: File) {
        file.parentFile?.mkdirs()
        // PixelCopy renders the window (captureToImage waits for a frame that the paused looper
        // never draws).
        checkNotNull(scenario).onActivity { it.window.decorView.invalidate() }
        step()
        checkNotNull(scenario).onActivity { activity ->
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            PixelCopy.request(activity.window, bitmap, {
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }, Handler(Looper.getMainLooper()))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun step() {
        Thread.sleep(REAL_PAUSE_MS)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS))
        compose.mainClock.advanceTimeBy(STEP_MS)
    }

    private fun describe(node: SemanticsNode, depth: Int, out: StringBuilder) {
        val config = node.config
        val parts = mutableListOf<String>()
        config.getOrNull(SemanticsProperties.EditableText)?.let { parts += "field \"$it\"" }
        config.getOrNull(SemanticsProperties.Text)?.let { texts -> parts += texts.joinToString(" ") { "\"$it\"" } }
        config.getOrNull(SemanticsProperties.ContentDescription)?.filter { it.isNotBlank() }
            ?.takeIf { it.isNotEmpty() }?.let { parts += "[" + it.joinToString(", ") + "]" }
        if (parts.isNotEmpty() && config.getOrNull(SemanticsActions.OnClick) != null) parts += "(tap)"
        val shown = parts.isNotEmpty()
        if (shown) out.append("  ".repeat(depth)).append(parts.joinToString(" ")).append('\n')
        node.children.forEach { describe(it, if (shown) depth + 1 else depth, out) }
    }

    private fun textMatcher(text: String, substring: Boolean): SemanticsMatcher =
        hasText(text, substring = substring, ignoreCase = substring) or
            hasContentDescription(text, substring = substring, ignoreCase = substring)

    private companion object {
        const val STEP_MS = 50L
        const val REAL_PAUSE_MS = 10L
        const val TAP_PAUSE_MS = 500L
    }
}
