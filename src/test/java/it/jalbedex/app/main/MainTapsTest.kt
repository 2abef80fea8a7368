package it.jalbedex.app.main

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import it.jalbedex.app.JalbeDexRule
import it.jalbedex.app.JalbeDexTestRunner
import it.jalbedex.app.content.launchSignedIn
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** Main after a sign-in from the launcher: the quote of the day's pop-up and The Update's items. */
@RunWith(JalbeDexTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainTapsTest {
    @get:Rule
    val app = JalbeDexRule()

    @After
    fun letCallsLand() {
        System.clearProperty("backend.freemiumDays")
        app.settle(3_000)
    }

    /** Signs a new reader in, who leaves the checkout; Main then shows the quote of the day. */
    private fun mainWithTheQuote() {
        app.launchSignedIn()
        app.waitForText("Skip the free trial", timeoutMs = 40_000)
        app.settle(2_000)
        app.back()
        app.waitForText("Scroll to close")
    }

    private fun closeTheQuote() = app.waitUntil("the quote closed") { !app.hasText("Scroll to close") }

    /** The Update's tab of the bottom bar (Discover's news card names The Update too). */
    private fun theUpdateTab() {
        app.compose.onNode(hasText("The Update") and hasAnySibling(hasText("Library"))).performClick()
        app.waitForText("How we read now")
    }

    @Test
    fun quote_closesByItsBackdrop() {
        mainWithTheQuote()
        app.tap("Close sheet")
        closeTheQuote()
        theUpdateTab()
    }

    @Test
    fun theUpdate_itemOpensThePlayer_forAReaderInTheFreeWeek() {
        mainWithTheQuote()
        app.back()
        closeTheQuote()
        theUpdateTab()
        app.tap("How we read now")
        app.waitForText("Go to queue")
    }

    @Test
    fun theUpdate_lockedItemOpensTheOffer_forAReaderWithoutAFreeWeek() {
        System.setProperty("backend.freemiumDays", "0")
        mainWithTheQuote()
        app.back()
        closeTheQuote()
        theUpdateTab()
        app.tap("How we read now")
        app.waitForText("Get the offer")
    }
}
