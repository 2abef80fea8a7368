package it.jalbedex.app

import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * The start command: runs the app in Robolectric against the backend stand-in and walks it step by
 * step, printing after each step what the screen shows.
 *
 *     mvn -B test -Dtest=Walk -Dwalk=src/test/resources/walks/welcome.walk
 *     mvn -B test -Dtest=Walk -Dwalk="wait Sign in; tap Sign in; back"
 *
 * -Dwalk names a file of steps, one a line, or gives the steps inline, separated by ";". Steps:
 *   open [uri]          start the app from the launcher, or with a deep link
 *   tap <text>          tap the node with this text or content description
 *   type <field> = <t>  type t into the text field labelled field
 *   scroll <text>       scroll the list until text shows
 *   back                the system back button
 *   wait <text>         wait until text shows
 *   wait <ms>           let the app run for ms milliseconds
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
            "scroll" -> app.scrollTo(rest)
            "back" -> app.back()
            "wait" -> rest.toLongOrNull()?.let { app.settle(it) } ?: app.waitForText(rest)
            "shot" -> File("target/walk/$rest.png").also { app.screenshot(it) }
            else -> throw IllegalArgumentException("unknown step: $step")
        }
        println("== $step\n${app.screen()}")
    }
}
