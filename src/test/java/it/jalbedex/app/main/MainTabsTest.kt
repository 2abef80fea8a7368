package it.jalbedex.app.main

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import it.jalbedex.app.JalbeDexRule
import it.jalbedex.app.JalbeDexTestRunner
import it.jalbedex.app.player.Reader
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** Main's tabs and the shorts of the day, for a reader who signs in from the launcher. */
@RunWith(JalbeDexTestRunner::class)
// Discover draws its quote card into a bitmap with a color space, which only native graphics makes.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainTabsTest {
    @get:Rule
    val app = JalbeDexRule()

    @Test
    fun eachTab_showsWhatTheStandInHoldsForTheReader() {
        Reader.signIn(app)
        app.waitForText("Suggested books") // a new reader is in the free week
        Reader.open(app, "Meditations")
        Reader.open(app, "Add to library")
        app.back()
        app.closeQuoteOfTheDay()
        Reader.open(app, "Library")
        app.waitForText("Saved books (1)")
        Reader.open(app, "The Update")
        app.waitForText("How we read now")
        Reader.open(app, "Profile")
        app.waitForText("Your skills")
        // Extra is the tab of the Italian contents: the reader picks them in the settings, which
        // Main takes up when the app starts again (it offers the checkout first).
        app.tapTopIcon(left = true)
        Reader.open(app, "Contents language")
        Reader.open(app, "Contents in Italian")
        app.tapTopIcon(left = true)
        app.waitForText("Italian", substring = false)
        app.launch()
        app.waitForText("JalbeDex")
        app.waitUntil("Splash to hand over") { !app.hasText("JalbeDex") }
        app.tapTopIcon(left = false)
        Reader.open(app, "Extra")
        app.waitForText("SUGGERITI")
        app.scrollTo("Five Stoic habits for a calmer week") // below the Extra tab's podcasts
    }

    @Test
    fun discover_rowHeader_opensItsList() {
        Reader.signIn(app)
        app.scrollTo("Most viewed")
        Reader.open(app, "Most viewed")
        // The section of the most viewed books, in place of Discover and its rows.
        app.waitUntil("the most viewed books") { app.hasText("On Liberty") && !app.hasText("Series") }
    }

    @Test
    fun discover_podcastsRow_listsThePodcasts_andOneOpens() {
        Reader.signIn(app)
        app.scrollTo("Marco Bassi") // the podcasts' authors show under their titles
        app.waitForText("Sara Conti")
        Reader.open(app, "Sara Conti")
        app.waitForText("Science and thought, one big idea per episode.")
    }

    @Test
    fun short_opensFromDiscover_andTurnsItsPages() {
        Reader.signIn(app)
        app.waitForText("Shorts of the day")
        app.scrollTo("Your goal") // the row below the shorts: the free week's rows above push them low
        // The first short of the day (the stand-in orders them for each reader): its book's cover.
        val row = app.compose.onAllNodes(hasText("Shorts of the day")).onFirst().fetchSemanticsNode().boundsInRoot
        val cover = app.compose.onAllNodes(hasClickAction() and SemanticsMatcher("a cover below the row's title") {
            SemanticsProperties.ContentDescription in it.config && it.boundsInRoot.top >= row.bottom
        }).onFirst()
        val book = cover.fetchSemanticsNode().config[SemanticsProperties.ContentDescription].first()
        cover.performClick()
        Reader.open(app, "Continua")
        Reader.open(app, "Tap right to go on")
        app.waitForText("Short of the day")
        app.waitForText(book)
        app.waitForText("1 of ")
        val pages = Regex("1 of (\\d+)").let { one -> app.texts().firstNotNullOf { one.matchEntire(it) }.groupValues[1] }
        val first = app.texts()
        app.swipe("left")
        app.waitForText("2 of $pages")
        // The next concept of the book, as the stand-in answers its short.
        app.waitUntil("the next concept") { app.texts().any { it.length > 40 && it !in first } }
    }
}

/** The texts on screen. */
fun JalbeDexRule.texts(): List<String> = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text))
    .fetchSemanticsNodes(false).flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }

/**
 * The quote of the day opens over Main once a day, when Main comes back after the sign-in (a while
 * after Discover shows, so a tap on Discover may meet it); back closes it.
 */
fun JalbeDexRule.closeQuoteOfTheDay() {
    val sheet = hasContentDescription("Close sheet")
    runCatching { waitUntil("the quote of the day", timeoutMs = 5_000) { has(sheet) } }
        .onSuccess { back(); waitUntil("the quote closed") { !has(sheet) } }
}

/**
 * Taps the icon a person finds in a top corner of the screen: the header's settings (or a back
 * arrow) at the left, its search (or a close cross) at the right.
 */
fun JalbeDexRule.tapTopIcon(left: Boolean) {
    Thread.sleep(600) // the app drops a navigation within half a second of the last one
    settle()
    val width = compose.onAllNodes(isRoot()).onFirst().fetchSemanticsNode().size.width
    val header = with(compose.density) { 84.dp.toPx() }
    val corner = SemanticsMatcher("the top ${if (left) "left" else "right"} icon") {
        val center = it.boundsInRoot.center
        it.boundsInRoot.width > 0 && center.y < header && if (left) center.x < header else center.x > width - header
    }
    waitUntil(corner.description) { has(hasClickAction() and corner) }
    compose.onAllNodes(hasClickAction() and corner).onFirst().performClick()
    settle()
}
