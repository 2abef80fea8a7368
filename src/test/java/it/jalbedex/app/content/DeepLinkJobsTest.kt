package it.jalbedex.app.content

import it.jalbedex.app.JalbeDexRule
import it.jalbedex.app.JalbeDexTestRunner
import java.net.URL
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * Screens that a deep link opens right after Main, for a reader who signs in from the link: the
 * link's screen comes within the navigation's half-second window after Main.
 */
@RunWith(JalbeDexTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeepLinkJobsTest {
    @get:Rule
    val app = JalbeDexRule()

    /** Calls still on the wire land before the next test resets Android. */
    @After
    fun letCallsLand() = app.settle(3_000)

    @Test
    fun section_recommendedBooks() {
        app.launchSignedIn("jalbedex://recommended_books")
        app.waitForText("Suggested books", timeoutMs = 40_000)
        app.waitForText("Marcus Aurelius")
    }

    @Test
    fun category_byTheIdTheServerGivesIt_andByItsName() {
        // A link as a server makes it, from the id that the stand-in gives the category.
        val categories = JSONObject(URL(app.backendUrl + "api/v1/categories").readText()).getJSONArray("categories")
        val history = (0 until categories.length()).map { categories.getJSONObject(it) }
            .first { it.getJSONObject("translation").getString("name") == "History and society" }
        app.launchSignedIn("jalbedex://category/" + history.getString("id"))
        app.waitForText("The Souls of Black Folk", timeoutMs = 40_000)
        app.waitForText("Add to favourite categories")
        app.launch("jalbedex://category/Philosophy")
        app.waitForText("Philosophy", substring = false, timeoutMs = 40_000)
        app.waitForText("Add to favourite categories")
    }

    @Test
    fun series() {
        app.launchSignedIn("jalbedex://bookseries/the-stoics")
        app.waitForText("The Stoics", timeoutMs = 40_000)
        app.waitForText("Epictetus")
    }

    @Test
    fun interests() {
        app.launchSignedIn("jalbedex://category_preferences")
        app.waitForText("Your interests", timeoutMs = 40_000)
        app.waitForText("History and society")
    }

    @Test
    fun profile_showsTheStatistics() {
        app.launchSignedIn("jalbedex://profile")
        app.waitForText("Points", timeoutMs = 40_000)
        assertFalse(app.hasText("Something went wrong"))
    }
}
