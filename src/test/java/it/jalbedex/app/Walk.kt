package it.jalbedex.app

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command: runs the app in Robolectric against the backend stand-in and walks it step by
 * step, printing after each step what the screen shows: texts, fields, [content descriptions],
 * each node that takes a tap numbered as "#N ... (tap)", a toast shown since the last step, and
 * the latest intent that the app started since then for another app (a share, an e-mail, Play's
 * page): its action, type, text, stream or data (a chooser's: the intent it offers).
 * The screen is a phone's, 411x891 dp (src/test/resources/robolectric.properties).
 *
 *     mvn -B test -Dtest=Walk -Dwalk=src/test/resources/walks/welcome.walk
 *     mvn -B test -Dtest=Walk -Dwalk="wait Sign in; tap Sign in; back"
 *
 * -Dwalk names a file of steps, one a line, or gives the steps inline, separated by ";". Steps:
 *   open [uri]          start the app from the launcher, or with a deep link
 *   tap <text>          tap the node with this text or content description
 *   tap #N              tap the node numbered N in the latest screen print (icons without text)
 *   tap @x,y            tap the screen at x,y dp from its top left (what takes a touch but shows in
 *                       no print, e.g. the like icons; a shot's pixels are 3 to the dp)
 *   type <field> = <t>  type t into the text field with this label, placeholder or text (or #N)
 *   ime <field>         send the keyboard's action (search, go, done) from that text field
 *   scroll <text>       scroll the lists down (then up) until text shows whole; fails if it never does
 *   swipe <direction>   swipe left, right, up or down across the largest list scrolling that way
 *                       (a pager, a list) or the screen
 *   back                the system back button, in the window on top (an open sheet first)
 *   wait <text>         wait until text shows
 *   wait <ms>           let the app run for ms milliseconds (of the wall clock too)
 *   shot <name>         save a screenshot as target/walk/<name>.png
 * Lines starting with # are comments. Without an open step the walk starts from the launcher.
 */
@RunWith(JalbeDexTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Walk {
    @get:Rule
    val app = JalbeDexRule()

    @Test
    fun walk() {
        val arg = System.getProperty("walk").orEmpty()
        val file = File(arg)
        val steps = (if (arg.isNotEmpty() && file.isFile) file.readLines() else arg.split(';'))
            .map { it.trim() }
            .filter { it.isNotEmpty() && !it.startsWith("#") }
        if (steps.firstOrNull()?.startsWith("open") != true) run("open")
        steps.forEach { run(it) }
    }

    private fun run(step: String) {
        val verb = step.substringBefore(' ')
        val rest = step.substringAfter(' ', "").trim()
        when (verb) {
            "open" -> app.launch(rest.ifEmpty { null })
            "tap" -> app.tap(rest)
            "type" -> app.type(rest.substringBefore('=').trim(), rest.substringAfter('=').trim())
            "ime" -> app.ime(rest)
            "scroll" -> app.scrollTo(rest)
            "swipe" -> app.swipe(rest)
            "back" -> app.back()
            "wait" -> rest.toLongOrNull()?.let { pause(it) } ?: app.waitForText(rest)
            "shot" -> File("target/walk/$rest.png").also { app.screenshot(it) }
            else -> throw IllegalArgumentException("unknown step: $step")
        }
        println("== $step\n${app.screen()}${startedIntent()}")
    }

    /**
     * Lets the app run for ms on its clocks: the looper's and Compose's, and the wall clock, which
     * its navigation throttle reads (the checkout opens no sooner than 1.5 s after the last screen).
     */
    private fun pause(ms: Long) {
        val end = System.currentTimeMillis() + ms
        app.settle(ms)
        Thread.sleep((end - System.currentTimeMillis()).coerceAtLeast(0))
    }

    /** The latest intent started for another app since the last print, as "intent ...\n", or "". */
    private fun startedIntent(): String {
        val application = ApplicationProvider.getApplicationContext<Application>()
        val started = generateSequence { shadowOf(application).nextStartedActivity }
            .lastOrNull { (it.component?.packageName ?: it.`package`) != application.packageName } ?: return ""
        val intent = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: started
        val parts = listOfNotNull(
            intent.action,
            intent.type,
            intent.getCharSequenceExtra(Intent.EXTRA_TEXT)?.let { "text \"$it\"" },
            intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)?.let { "stream $it" },
            intent.dataString?.let { "data $it" },
        )
        return "intent " + parts.joinToString(" ") + "\n"
    }
}
