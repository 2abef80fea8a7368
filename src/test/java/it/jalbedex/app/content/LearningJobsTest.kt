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
}
