package it.jalbedex.app.player

import it.jalbedex.app.JalbeDexRule
import it.jalbedex.app.JalbeDexTestRunner
import it.jalbedex.app.content.launchSignedIn
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * What hangs on the player, from the app's start for a reader who signs in: the dots sheets and
 * the downloads (Offline). Icons without text are tapped by their number in the screen print
 * (#N), as the start command does.
 */
@RunWith(JalbeDexTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlayerJobsTest {
    @get:Rule
    val app = JalbeDexRule()

    @After
    fun letCallsLand() = app.settle(3_000)

    @Test
    fun dotsSheet_ofABook_opensAndAddsTheBookToTheQueue() {
        app.launchSignedIn("jalbedex://book/meditations")
        app.waitForText("Listen", timeoutMs = 40_000)
        tapDetailDots()
        app.waitForText("Go to details")
        app.tap("Add to queue")
        app.waitForText("Added to queue")
    }

    @Test
    fun offline_aDownloadedBookIsListed() {
        app.launchSignedIn("jalbedex://book/meditations")
        app.waitForText("Listen", timeoutMs = 40_000)
        app.tap("Download")
        app.waitForText("Downloaded")
        app.tap("Downloaded")
        app.waitForText("Downloads")
        app.waitForText("Meditations")
    }

    /** Taps the detail's dots once the detail alone shows (the sign-in screen has left). */
    private fun tapDetailDots() {
        app.waitUntil("the detail alone on screen") { app.hasText("Listen") && !app.hasText("Forgot your password?") }
        tapIcon(DETAIL_DOTS)
    }

    /** Taps an icon by its number in the screen print. */
    private fun tapIcon(number: Int) {
        app.screen()
        app.tap("#$number")
    }

    private companion object {
        // The detail's dots, after its actions and back in its screen print.
        const val DETAIL_DOTS = 7
    }
}
