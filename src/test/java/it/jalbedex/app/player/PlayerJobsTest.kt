package it.jalbedex.app.player

import android.app.Application
import android.os.Bundle
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText as textIs
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTouchInput
import androidx.media3.session.MediaSession
import androidx.test.core.app.ApplicationProvider
import it.jalbedex.app.JalbeDexRule
import it.jalbedex.app.JalbeDexTestRunner
import it.jalbedex.app.content.launchSignedIn
import it.jalbedex.app.player.service.PlayerService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The player and what hangs on it, from the app's start for a reader who signs in: the player
 * screen (MediaAudio), the queue (Playlists), the dots sheets, the downloads (Offline) and what a
 * car browses. Icons without text are tapped by their number in the screen print (#N), as the
 * start command does.
 */
@RunWith(JalbeDexTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlayerJobsTest {
    @get:Rule
    val app = JalbeDexRule()

    @After
    fun letCallsLand() = app.settle(3_000)

    @Test
    fun mediaAudio_listenPlaysSkipsSpeedsUpAndPauseStopsWithTheProgressSent() {
        app.launchSignedIn("jalbedex://book/meditations")
        awaitDetail()
        app.tap("Listen")
        app.waitForText("00:05")
        // The skip buttons move the position 10 s forward and back; at 1.5x it runs half as fast again.
        val start = seconds(position())
        tapIcon(FORWARD)
        assertTrue("forward from $start", seconds(position()) >= start + 10)
        val ahead = seconds(position())
        tapIcon(REWIND)
        assertTrue("back from $ahead", seconds(position()) <= ahead - 5)
        app.tap("1x")
        app.tap("1.5x")
        val before = seconds(position())
        app.settle(6_000)
        assertTrue("6 s at 1.5x from $before", seconds(position()) >= before + 8)
        tapIcon(PLAY_PAUSE)
        app.settle(1_000)
        val paused = position()
        app.settle(3_000)
        assertEquals("the position after a pause", paused, position())
        // Pause sends the position the player last polled (each second, here at 1.5x).
        val seconds = seconds(paused)
        app.waitUntil("the progress on the stand-in") {
            Reader.book(app, "bk-01").getJSONObject("reaction").getJSONObject("progress").getJSONObject("listen")
                .getInt("current") in seconds - 3..seconds
        }
    }

    @Test
    fun playlists_listsTwoQueuedBooksReordersAndRemovesOne() {
        app.launchSignedIn("jalbedex://book/self-reliance")
        addToQueue()
        app.launch("jalbedex://book/enchiridion")
        addToQueue()
        app.launch("jalbedex://book/meditations")
        app.waitForText("Listen", timeoutMs = 40_000)
        app.tap("Listen")
        Reader.open(app, "Go to queue")
        app.waitForText("The Enchiridion")
        assertEquals(listOf("Self-Reliance", "The Enchiridion"), queued())
        drag("The Enchiridion", up = 1)
        assertEquals(listOf("The Enchiridion", "Self-Reliance"), queued())
        // The row's own toggle (the icon inside it) selects it; Remove takes it off the queue.
        val row = Regex("#(\\d+) \"Self-Reliance\"").find(app.screen())!!.groupValues[1].toInt()
        app.tap("#${row + 1}")
        app.tap("Remove")
        app.waitUntil("Self-Reliance off the queue") { queued() == listOf("The Enchiridion") }
    }

    /** The queued books ("Added by you") from top to bottom. */
    private fun queued(): List<String> = listOf("Self-Reliance", "The Enchiridion")
        .filter { app.hasText(it, substring = false) }
        .sortedBy { app.compose.onAllNodes(textIs(it)).onFirst().fetchSemanticsNode().boundsInRoot.top }

    /** Long-presses the row of [title] and drags it [up] rows up, as a finger does. */
    private fun drag(title: String, up: Int) {
        val row = app.compose.onNode(hasClickAction() and textIs(title))
        val height = row.fetchSemanticsNode().boundsInRoot.height
        row.performTouchInput { down(center) }
        app.settle(1_000)
        repeat(10) {
            row.performTouchInput { moveBy(Offset(0f, -height * up / 10 * 1.1f)) }
            app.settle(100)
        }
        row.performTouchInput { up() }
        app.settle(1_000)
    }

    private fun addToQueue() {
        tapDetailDots()
        app.waitForText("Go to details")
        app.tap("Add to queue")
        app.waitForText("Added to queue")
        app.back()
    }

    @Test
    fun dotsSheet_ofAnEpisode_opensAndFollowsItsPodcast() {
        app.launchSignedIn("jalbedex://podcast/ancient-advice")
        app.waitForText("1. Podcast: The handbook", timeoutMs = 40_000)
        app.tap("1. Podcast: The handbook")
        tapDetailDots()
        app.waitForText("Go to details")
        app.tap("#" + Regex("#(\\d+) \"Follow\"").findAll(app.screen()).last().groupValues[1])
        // The sheet closes; opened again, it shows the podcast followed.
        app.waitUntil("the sheet closed") { !app.hasText("Go to details") }
        tapDetailDots()
        app.waitForText("Following")
    }

    @Test
    fun dotsSheet_ofASeries_queuesItsBooks() {
        app.launchSignedIn("jalbedex://bookseries/the-stoics")
        app.waitUntil("the series alone on screen", 40_000) { app.hasText("The Enchiridion") && !app.hasText("Forgot your password?") }
        tapIcon(SERIES_DOTS)
        app.tap("Add to queue")
        app.waitForText("Added to queue")
        // The sheet closes once every book is in the queue.
        app.waitUntil("the sheet closed") { !app.hasText("queue") }
        app.launch("jalbedex://book/walden")
        app.waitForText("Listen", timeoutMs = 40_000)
        app.tap("Listen")
        Reader.open(app, "Go to queue")
        val stoics = listOf("Meditations", "Letters from a Stoic", "On the Shortness of Life", "The Enchiridion")
        app.waitUntil("the series' books in the queue") { stoics.all { app.hasText(it, substring = false) } }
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

    @Test
    fun aCarOpeningTheNewBooks_getsThemWithoutHoldingTheMainThreadWhileTheyLoad() {
        app.launchSignedIn()
        // The car binds a player service of its own: the app's connection lets go of the one it
        // started, whose session would hold the same id.
        val context = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(context).boundServiceConnections.toList().forEach { context.unbindService(it) }
        app.settle()
        val started = Robolectric.buildService(PlayerService::class.java).create()
        val service = started.get()
        val car = MediaSession.ControllerInfo.createTestOnlyControllerInfo(
            MediaSession.ControllerInfo.LEGACY_CONTROLLER_PACKAGE_NAME, 0, 0, 0, 0, false, Bundle()
        )
        val newBooks = service.MusicServiceCallback()
            .onGetChildren(service.onGetSession(car)!!, car, FOUR_BOOKS_SUB_LIBRARY_NEW_ROOT, 0, 50, null)
        // The main thread answers the car at once and goes on; the books follow from the stand-in.
        assertFalse("answered only once the books had loaded", newBooks.isDone)
        app.waitUntil("the new books") { newBooks.isDone }
        assertTrue(newBooks.get().value!!.any { it.mediaMetadata.title == "Meditations" })
        started.destroy()
    }

    /**
     * Taps the dots of the detail on top once the detail alone shows (the sign-in screen has left):
     * in its bar (back, title, share, dots), the last icon.
     */
    private fun tapDetailDots() {
        awaitDetail()
        val bar = Regex("#\\d+ \\(tap\\)\n\"[^\"\n]*\"\n#\\d+ \\(tap\\)\n#(\\d+) \\(tap\\)")
        app.tap("#" + bar.findAll(app.screen()).last().groupValues[1])
    }

    private fun awaitDetail() =
        app.waitUntil("the detail alone on screen", 40_000) { app.hasText("Listen") && !app.hasText("Forgot your password?") }

    /** The player's position as it shows, "mm:ss". */
    private fun position(): String = Regex("\"(\\d\\d:\\d\\d)\"").find(app.screen())!!.groupValues[1]

    private fun seconds(position: String) = position.substringBefore(':').toInt() * 60 + position.substringAfter(':').toInt()

    /** Taps an icon by its number in the screen print. */
    private fun tapIcon(number: Int) {
        app.screen()
        app.tap("#$number")
    }

    private companion object {
        // The player's skip back, play/pause and skip forward.
        const val REWIND = 2
        const val PLAY_PAUSE = 3
        const val FORWARD = 4

        // A series' bar: back, then the dots.
        const val SERIES_DOTS = 2
    }
}
