package it.jalbedex.app.content

import it.jalbedex.app.JalbeDexRule
import it.jalbedex.app.JalbeDexTestRunner
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** The content screens from the app's start, reached by the deep links the app defines, for a reader who signs in. */
@RunWith(JalbeDexTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ContentJobsTest {
    @get:Rule
    val app = JalbeDexRule()

    /** Calls still on the wire land before the next test resets Android. */
    @After
    fun letCallsLand() = app.settle(3_000)

    @Test
    fun abstract_showsTheBook_andReadOpensItsFirstChapter() {
        app.launchSignedIn("jalbedex://book/meditations")
        app.waitForText("Listen", timeoutMs = 40_000)
        app.waitForText("Meditations")
        app.tap("Read")
        app.waitForText("What is up to us")
    }

    @Test
    fun expert_isOpenedFromTheBookItRecommends() {
        app.launchSignedIn("jalbedex://book/meditations")
        app.waitForText("Listen", timeoutMs = 40_000)
        app.scrollDownTo("Recommended by")
        app.tap("Recommended by")
        app.waitForText("Teaches ancient philosophy and writes about the Stoics.")
        app.waitForText("Elena Moretti")
    }

    @Test
    fun article_showsTheArticle_andReadOpensItsFirstChapter() {
        app.launchSignedIn("jalbedex://article/ar-01")
        app.waitForText("Five Stoic habits for a calmer week", timeoutMs = 40_000)
        app.waitForText("Before the day starts, picture the obstacles")
        app.tap("Read")
        app.waitForText("Morning rehearsal")
    }
}
