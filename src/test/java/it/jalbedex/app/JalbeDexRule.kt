package it.jalbedex.app

import android.app.Activity
import android.app.Instrumentation
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.PixelCopy
import android.view.WindowManagerGlobal
import androidx.activity.ComponentActivity
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeRight
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import java.io.File
import java.time.Duration
import java.util.Locale
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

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

    /**
     * Like Android, the app's activity that the app starts again as a new task (its restart, as
     * after a log-out) comes up in place of the one it finishes, at the next step. Robolectric still
     * records the start.
     */
    private var restart: Intent? = null
    private val restarts = object : Instrumentation.ActivityMonitor() {
        override fun onStartActivity(intent: Intent): Instrumentation.ActivityResult? {
            val packageName = ApplicationProvider.getApplicationContext<android.content.Context>().packageName
            if (intent.component?.packageName == packageName && intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) restart = intent
            return null
        }
    }

    /** The nodes that take a tap in the latest screen print (id and place), in the order numbered there (#1, #2, ...). */
    private var numbered = listOf<Pair<Int, Rect>>()
    private var toastsShown = 0

    /** The base URL of the backend stand-in, e.g. for a test that prepares data there. */
    val backendUrl: String get() = "http://127.0.0.1:${System.getProperty(JalbeDexTestRunner.PORT_PROPERTY)}/"

    override fun apply(base: Statement, description: Description): Statement =
        compose.apply(object : Statement() {
            override fun evaluate() {
                compose.mainClock.autoAdvance = false
                GoogleAccountStandIn.install()
                FacebookAccountStandIn.install()
                InstrumentationRegistry.getInstrumentation().addMonitor(restarts)
                val locale = Locale.getDefault()
                try {
                    base.evaluate()
                } finally {
                    scenario?.close()
                    // The process ends with the test: the default locale that the app set for the
                    // contents' language (getLanguageContext) goes with it.
                    Locale.setDefault(locale)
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

    /**
     * Taps the first node with this text or content description, or with "#N" the node numbered N
     * in the latest screen print, or with "@x,y" the screen at that point (dp from its top left):
     * what takes a touch but is no node of the print, such as the like and dislike icons.
     */
    fun tap(text: String) {
        val number = number(text)
        val point = text.takeIf { it.startsWith("@") }?.drop(1)?.split(',')?.map { it.trim().toFloat().dp }
        if (number == null && point == null) waitForText(text)
        // As a person would, the tap comes a while after the screen showed: the app drops a
        // navigation within 500 ms (of the wall clock) of the last one (throttleFirstAction).
        val end = System.currentTimeMillis() + TAP_PAUSE_MS
        while (System.currentTimeMillis() < end) step()
        if (point != null) compose.onAllNodes(isRoot()).onFirst().performTouchInput { click(Offset(point[0].toPx(), point[1].toPx())) }
        else if (number != null) numbered(number).clickWhereShown()
        else compose.onAllNodes(textMatcher(text, substring = false)).let { exact ->
            if (exact.fetchSemanticsNodes().isNotEmpty()) exact.onFirst().clickWhereShown()
            else compose.onAllNodes(textMatcher(text, substring = true)).onFirst().clickWhereShown()
        }
        settle()
    }

    /**
     * Clicks the node where a person sees it: at its centre, or, where something drawn over it (a
     * sheet over its backdrop) or a control of its own (a card's play button) takes the centre, at
     * the nearest point of the node clear of them; at the centre when none is.
     */
    private fun SemanticsNodeInteraction.clickWhereShown() {
        val node = fetchSemanticsNode()
        val bounds = node.boundsInRoot
        val over = nodesOver(node).filter { it.overlaps(bounds) }
        if (over.none { it.contains(bounds.center) }) return run { performTouchInput { click() } }
        val step = with(compose.density) { 4.dp.toPx() }
        val points = generateSequence(bounds.top + step / 2) { it + step }.takeWhile { it < bounds.bottom }
            .flatMap { y -> generateSequence(bounds.left + step / 2) { it + step }.takeWhile { it < bounds.right }.map { Offset(it, y) } }
        val spot = points.filter { point -> over.none { it.contains(point) } }
            .minByOrNull { (it - bounds.center).getDistanceSquared() }
        performTouchInput { click(spot?.minus(bounds.topLeft) ?: center) }
    }

    /** What takes a tap over [node] in its window: the nodes after it that are not its own, and its own that take a tap. */
    private fun nodesOver(node: SemanticsNode): List<Rect> {
        val all = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { all += n; n.children.forEach(::walk) }
        walk(generateSequence(node) { it.parent }.last())
        val own = mutableSetOf<Int>()
        fun mark(n: SemanticsNode) { own += n.id; n.children.forEach(::mark) }
        mark(node)
        return all.drop(all.indexOfFirst { it.id == node.id } + 1)
            .filter { it.id !in own || SemanticsActions.OnClick in it.config }
            .map { it.boundsInRoot }
    }

    /**
     * The node numbered N in the latest screen print; where the app has built the screen anew since
     * (the same nodes under new ids), the node that takes a tap at its place.
     */
    private fun numbered(number: Int): SemanticsNodeInteraction {
        val (id, place) = numbered.getOrElse(number - 1) { throw AssertionError("the latest screen print has no #$number") }
        val same = SemanticsMatcher("#$number of the latest screen print") { it.id == id }
        val samePlace = SemanticsMatcher("the node taking a tap where #$number was") {
            SemanticsActions.OnClick in it.config && it.boundsInRoot == place
        }
        waitUntil("#$number of the latest screen print", timeoutMs = 2_000) { has(same) || has(samePlace) }
        return compose.onAllNodes(if (has(same)) same else samePlace).onFirst()
    }

    private fun number(text: String): Int? = text.takeIf { it.startsWith("#") }?.drop(1)?.toIntOrNull()

    /** Types into the text field whose label, placeholder or text holds [field] (or numbered so, #N). */
    fun type(field: String, text: String) {
        field(field).performTextReplacement(text)
        settle()
    }

    /** Sends the keyboard's action (search, go, done) from the text field as in [type]. */
    fun ime(field: String) {
        field(field).performImeAction()
        settle()
    }

    private fun field(field: String): SemanticsNodeInteraction {
        number(field)?.let { return numbered(it) }
        val matcher = hasSetTextAction() and textMatcher(field, substring = true)
        waitUntil("a text field \"$field\"") { has(matcher) }
        return compose.onAllNodes(matcher).onFirst()
    }

    /**
     * Scrolls down, half a list at a time, until a node with this text shows whole: the largest list
     * (lazy or a scrolling column) that can still move down, then inner ones; then up again. The
     * scroll animates on the app's clock, which [settle] moves on.
     */
    fun scrollTo(text: String) {
        val matcher = textMatcher(text, substring = true)
        var down = 1f
        for (attempt in 1..SCROLL_STEPS) {
            if (compose.onAllNodes(matcher).fetchSemanticsNodes(false).any { it.boundsInRoot.height >= it.size.height - 1 }) return
            val list = scrollables().filter {
                val range = it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)
                range != null && if (down > 0) range.value() < range.maxValue() else range.value() > 0f
            }.maxByOrNull { it.boundsInRoot.height * it.boundsInRoot.width }
            if (list != null) {
                list.config[SemanticsActions.ScrollBy].action?.invoke(0f, down * list.boundsInRoot.height / 2)
                settle()
            } else if (down > 0) down = -1f else break
        }
        throw AssertionError("\"$text\" never showed while scrolling; the screen shows:\n${screen()}")
    }

    /**
     * Swipes left, right, up or down across the screen's largest list that scrolls that way (a
     * pager, a list), or across the screen.
     */
    fun swipe(direction: String) {
        val across = direction == "left" || direction == "right"
        val axis = if (across) SemanticsProperties.HorizontalScrollAxisRange else SemanticsProperties.VerticalScrollAxisRange
        val list = scrollables().filter { axis in it.config }.maxByOrNull { it.boundsInRoot.height * it.boundsInRoot.width }
        val target = if (list == null) compose.onAllNodes(isRoot()).onFirst() else compose.onNode(SemanticsMatcher("the largest list") { it.id == list.id })
        target.performTouchInput {
            when (direction) {
                "left" -> swipeLeft(startX = centerX + width / 3f, endX = centerX - width / 3f)
                "right" -> swipeRight(startX = centerX - width / 3f, endX = centerX + width / 3f)
                "up" -> swipeUp(startY = centerY + height / 3f, endY = centerY - height / 3f)
                "down" -> swipeDown(startY = centerY - height / 3f, endY = centerY + height / 3f)
                else -> throw IllegalArgumentException("swipe left, right, up or down, not $direction")
            }
        }
        settle()
    }

    /** The scrollable nodes that show on screen. */
    private fun scrollables(): List<SemanticsNode> =
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.ScrollBy)).fetchSemanticsNodes(false)
            .filter { it.boundsInRoot.height > 0 && it.boundsInRoot.width > 0 }

    /**
     * The system back button, pressed where a phone presses it: in the window on top, a sheet's or
     * dialog's over the activity's, as the key that Android hands that window.
     */
    fun back() {
        checkNotNull(scenario).onActivity { activity ->
            val top = WindowManagerGlobal.getInstance().windowViews.lastOrNull { it.isShown }
            if (top == null || top === activity.window.decorView) {
                (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
            } else {
                listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { top.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
            }
        }
        settle()
    }

    /**
     * What the screen shows: the text and content descriptions of the Compose semantics tree, each
     * node that takes a tap numbered (#N, for tap), and a toast shown since the last print.
     */
    fun screen(): String = buildString {
        val tappable = mutableListOf<Pair<Int, Rect>>()
        compose.onAllNodes(isRoot()).fetchSemanticsNodes(atLeastOneRootRequired = false).forEach {
            describe(it, 0, this, tappable)
        }
        numbered = tappable
        if (ShadowToast.shownToastCount() > toastsShown) append("toast \"${ShadowToast.getTextOfLatestToast()}\"\n")
        toastsShown = ShadowToast.shownToastCount()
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
        restart?.let {
            restart = null
            scenario?.close()
            scenario = ActivityScenario.launch(it)
        }
        Thread.sleep(REAL_PAUSE_MS)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS))
        compose.mainClock.advanceTimeBy(STEP_MS)
    }

    private fun describe(node: SemanticsNode, depth: Int, out: StringBuilder, tappable: MutableList<Pair<Int, Rect>>) {
        val config = node.config
        val parts = mutableListOf<String>()
        if (config.getOrNull(SemanticsActions.OnClick) != null) {
            tappable += node.id to node.boundsInRoot
            parts += "#${tappable.size}"
        }
        config.getOrNull(SemanticsProperties.EditableText)?.let { parts += "field \"$it\"" }
        config.getOrNull(SemanticsProperties.Text)?.let { texts -> parts += texts.joinToString(" ") { "\"$it\"" } }
        config.getOrNull(SemanticsProperties.ContentDescription)?.filter { it.isNotBlank() }
            ?.takeIf { it.isNotEmpty() }?.let { parts += "[" + it.joinToString(", ") + "]" }
        if (config.getOrNull(SemanticsActions.OnClick) != null) parts += "(tap)"
        val shown = parts.isNotEmpty()
        if (shown) out.append("  ".repeat(depth)).append(parts.joinToString(" ")).append('\n')
        node.children.forEach { describe(it, if (shown) depth + 1 else depth, out, tappable) }
    }

    private fun textMatcher(text: String, substring: Boolean): SemanticsMatcher =
        hasText(text, substring = substring, ignoreCase = substring) or
            hasContentDescription(text, substring = substring, ignoreCase = substring)

    private companion object {
        const val STEP_MS = 50L
        const val REAL_PAUSE_MS = 10L
        const val TAP_PAUSE_MS = 500L
        const val SCROLL_STEPS = 60
    }
}
