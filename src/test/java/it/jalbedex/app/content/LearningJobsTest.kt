package it.jalbedex.app.content

import it.jalbedex.app.JalbeDexRule
import it.jalbedex.app.JalbeDexTestRunner
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** Skills, paths, feedback and the AI chat from the app's start, for a reader who signs in. */
@RunWith(JalbeDexTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LearningJobsTest {
    @get:Rule
    val app = JalbeDexRule()

    /** Calls still on the wire land before the next test resets Android. */
    @After
    fun letCallsLand() = app.settle(3_000)

    @Test
    fun skill_opensByItsLinkOnANewInstall_withItsLevelAndModules() {
        app.launchSignedIn("jalbedex://skills/resilience")
        app.waitForText("Add to my goals", timeoutMs = 40_000)
        app.waitForText("Stay steady under pressure")
        app.waitForText("Beginner")
        app.waitForText("Control")
        app.waitForText("Mindset")
    }

    @Test
    fun skillModule_opensFromTheSkillsModule_withTheModulesOtherBooks() {
        app.launchSignedIn("jalbedex://skills/resilience")
        app.waitForText("Add to my goals", timeoutMs = 40_000)
        app.tap("Control")
        app.waitForText("The Enchiridion")
        app.scrollTo("Read more")
        app.tap("Read more")
        app.waitForText("Books of this skill")
        app.waitForText("Meditations")
    }

    /** A reader of the stand-in's company, whose Discover shows the paths the company chose. */
    private fun openPathAsCompanyReader() {
        app.launchSignedIn(account = "team.reader@example.com" to "teampass1")
        app.waitForText("Chosen for you by Example Corp", timeoutMs = 40_000)
        // The quote of the day pops up over Main after a sign-in; back closes it.
        app.waitForText("Scroll to close")
        app.back()
        app.tap("New manager")
        app.waitForText("Goal set by Example Corp")
        app.tap("Organise the work")
    }

    @Test
    fun path_opensFromTheCompanyReadersDiscover_oneModuleAtATime_withItsBookAndEpisode() {
        openPathAsCompanyReader()
        app.waitForText("The Principles of Scientific Management")
        app.waitForText("Podcast: Pins and prices")
        app.swipe("up")
        app.tap("Lead people")
        app.waitForText("The Art of War")
        app.waitForText("Podcast: The emperor's notebook")
        app.waitUntil("the first module closed") { !app.hasText("The Principles of Scientific Management") }
    }

    @Test
    fun pathModule_opensFromThePathsModule_withItsOtherBooksAndEpisodes() {
        openPathAsCompanyReader()
        app.waitForText("Read more")
        app.swipe("up")
        app.tap("Read more")
        app.waitForText("The Wealth of Nations")
        app.waitForText("How to Live on Twenty-Four Hours a Day")
        app.tap("Episodes")
        app.waitForText("What a pin factory teaches about teams")
    }
}
