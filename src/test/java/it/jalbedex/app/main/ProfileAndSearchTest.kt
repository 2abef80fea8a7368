/*
 * Drives the signed-in app from the launcher into the two corners of Main's header: settings at
 * the left, search at the right. Each test starts in openFromHeader, which signs in through Reader
 * and taps a corner with tapTopIcon, then waits on texts through the shared JalbeDexRule. The web
 * test finds the page by walking the activity's view hierarchy with webView and find, then
 * compares the URL Robolectric recorded with the string resource. Most waits poll the screen; the
 * offer test sleeps because that navigation is gated by wall-clock time.
 */
package it.jalbedex.app.main

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.test.core.app.ApplicationProvider
import it.jalbedex.app.JalbeDexRule
import it.jalbedex.app.JalbeDexTestRunner
import it.jalbedex.app.player.Reader
import it.jalbedex.app.settings.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The header's settings (Profile, its languages, Upgrade to Premium, its web pages) and search (Suggested, Search, a category's books), from the launcher. */
@RunWith(JalbeDexTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileAndSearchTest {
    /**
     * JUnit builds a new test instance for each test, and with it a new rule.
     */
    @get:Rule
    val app = JalbeDexRule()

    /**
     * Every test begins here: left = true reaches the settings icon and left = false the search
     * icon, by tapTopIcon's corner rule.
     */
    private fun openFromHeader(left: Boolean) {
        Reader.signIn(app)
        app.tapTopIcon(left)
    }

    @Test
    fun profile_showsTheReader_andLogOutEndsOnWelcome() {
        openFromHeader(left = true)
        app.waitForText("@mail.example")
        app.waitForText("Account: Free")
        Reader.open(app, "Log out")
        app.waitForText("JalbeDex")
        app.waitForText("Grow a little every day")
        // This runs right after Welcome's texts appear, so it checks the screen at that moment
        // rather than waiting for the row to go away.
        assertFalse(app.hasText("Log out"))
    }

    @Test
    fun communicationsLanguage_showsTheReadersLanguage_andTheChoiceAtOnce() {
        openFromHeader(left = true)
        // A new account's language is the one its app asks in.
        app.waitUntil("the reader's language") { app.has(hasText("Communications language") and hasText("English", substring = false)) }
        app.tap("Communications language")
        app.tap("Communications in Spanish")
        app.back()
        // Both texts must sit on one semantics node, so this checks the row's own value, not a
        // "Spanish" shown somewhere else.
        app.waitUntil("the choice in the row") { app.has(hasText("Communications language") and hasText("Spanish", substring = false)) }
    }

    @Test
    fun upgradeToPremium_opensTheOfferWithItsPrices() {
        openFromHeader(left = true)
        app.waitForText("Upgrade to Premium")
        // The offer opens no sooner than 1.5 s (wall clock) after the last screen.
        Thread.sleep(1_500)
        app.tap("Upgrade to Premium")
        app.waitForText("A year of great books for 34,99 €")
        app.waitForText("The first year, then 49,99 € a year.")
    }

    @Test
    fun web_showsThePrivacyPolicyOfTheSettings() {
        openFromHeader(left = true)
        Reader.open(app, "Privacy Policy")
        // webView() returns null until the activity's views hold a WebView, so this polls until
        // the page is attached.
        app.waitUntil("the web page") { webView() != null }
        val privacy = ApplicationProvider.getApplicationContext<Context>().getString(R.string.COMMON_web_privacy_url)
        // shadowOf gives the URL the WebView was last asked to load; Robolectric fetches nothing,
        // so this checks only the address the settings passed.
        assertEquals(privacy, shadowOf(webView()).lastLoadedUrl)
    }

    @Test
    fun suggested_showsTheCategoriesAndTheMostSearchedBooks() {
        openFromHeader(left = false)
        app.waitForText("Search books, articles and authors")
        app.waitForText("History and society")
        app.waitForText("Most searched")
        // The books most searched on the stand-in, each with its reading time.
        app.waitUntil("a most searched book") { app.hasText(" min") }
    }

    @Test
    fun search_findsTheBooksOfTheTypedWords_andOneOpens() {
        openFromHeader(left = false)
        Reader.open(app, "Search books, articles and authors")
        // The search field alone, once Suggested's look-alike field has faded out.
        app.waitUntil("the search field") { app.compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 1 }
        app.waitForText("Books", substring = false) // the tabs read their pages' names
        app.type("", "war")
        app.ime("")
        app.waitForText("The Art of War")
        // "Walden" going away shows that the earlier list was replaced by the results for "war",
        // not just added to.
        app.waitUntil("only the books about war") { !app.hasText("Walden") }
        Reader.open(app, "The Art of War")
        app.waitForText("Add to library")
    }

    @Test
    fun search_hidesTheFilters_onTheUpdatesPage() {
        openFromHeader(left = false)
        Reader.open(app, "Search books, articles and authors")
        app.waitForText("Filters")
        app.tap("The Update")
        app.waitUntil("the filters hidden on The Update") { !app.hasText("Filters") }
    }

    @Test
    fun categoryList_showsAllTheBooksOfTheCategory() {
        openFromHeader(left = false)
        Reader.open(app, "Philosophy")
        app.waitForText("All books")
        app.scrollTo("See all")
        Reader.open(app, "See all")
        // Every book of the category, with its authors, in the stand-in's order for the reader.
        listOf("John Stuart Mill", "Self-Reliance", "The Republic").forEach { app.scrollTo(it) }
        assertFalse(app.hasText("The Art of War"))
    }

    /**
     * onActivity runs the lambda on the activity's thread, so the result goes through a local;
     * scenario must already exist or !! throws.
     */
    private fun webView(): WebView? {
        var found: WebView? = null
        app.scenario!!.onActivity { found = find(it.window.decorView) }
        return found
    }

    /**
     * Depth-first search: the view itself if it is a WebView, otherwise the first WebView among a
     * ViewGroup's children in index order; any other leaf gives null.
     */
    private fun find(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
}
