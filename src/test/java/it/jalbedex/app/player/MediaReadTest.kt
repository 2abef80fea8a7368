package it.jalbedex.app.player

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import it.jalbedex.app.JalbeDexRule
import it.jalbedex.app.JalbeDexTestRunner
import it.jalbedex.app.main.closeQuoteOfTheDay
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * The reader: a book opens at its first chapter, the next chapter follows, the server keeps the
 * chapter reached, and the last chapter completes the book (the statistics count it).
 */
@RunWith(JalbeDexTestRunner::class)
// Discover draws its quote card into a bitmap with a color space, which only native graphics makes.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaReadTest {
    @get:Rule val app = JalbeDexRule()

    @Test
    fun aBookIsReadChapterByChapter_theServerKeepsTheChapterReached_andTheLastOneCompletesIt() {
        Reader.signIn(app)
        Reader.open(app, "Meditations")
        Reader.open(app, "Read")
        app.waitForText("What is up to us")
        app.waitForText("1 of 3")
        app.settle(2_000) // the reader reads the chapter

        app.compose.onAllNodes(hasScrollToIndexAction()).onFirst().performTouchInput { swipeLeft() }
        app.waitForText("Duty and the common good")
        app.waitForText("2 of 3")
        // The second chapter (index 1) is what the stand-in keeps as the reader's place.
        app.waitUntil("the chapter reached on the server") {
            Reader.book(app, "bk-01").getJSONObject("reaction").getJSONObject("progress")
                .getJSONObject("read").getInt("current") == 1
        }
        app.settle(2_000)

        app.compose.onAllNodes(hasScrollToIndexAction()).onFirst().performTouchInput { swipeLeft() }
        app.waitForText("3 of 3")
        app.waitUntil("the book completed on the server") {
            Reader.book(app, "bk-01").getJSONObject("reaction").getJSONObject("progress")
                .getJSONObject("current").getBoolean("completed")
        }
        app.back()
        app.back()
        app.closeQuoteOfTheDay()
        Reader.open(app, "Profile")
        app.waitUntil("one book in the statistics") {
            app.has(hasText("Books", substring = false) and hasText("1", substring = false))
        }
    }

    @Test
    fun back_closesTheOpenChaptersPanel_andLeavesTheReaderOpen() {
        Reader.signIn(app)
        Reader.open(app, "Meditations")
        Reader.open(app, "Read")
        app.waitForText("1 of 3")
        app.tap("Chapters")
        app.waitForText("Impermanence")

        app.back()

        app.waitUntil("the chapters closed") { !app.hasText("Impermanence") }
        app.settle(1_000)
        assertTrue(app.hasText("1 of 3"))
    }
}
