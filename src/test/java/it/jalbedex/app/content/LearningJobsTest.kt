package it.jalbedex.app.content

import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.graphics.Color
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import it.jalbedex.app.JalbeDexRule
import it.jalbedex.app.JalbeDexTestRunner
import it.jalbedex.app.player.Reader
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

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
        openMainAsCompanyReader()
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

    @Test
    fun feedbackList_opensFromTheReadersLike_andSendsTheChosenTopicToTheStandIn() {
        app.launchSignedIn("jalbedex://book/meditations")
        app.waitForText("Listen", timeoutMs = 40_000)
        app.tap("Read")
        app.waitForText("What is up to us")
        // The like icon sits at the right end of the reader's bottom bar: it takes a touch but is
        // no node of the screen print.
        val screen = app.compose.onAllNodes(isRoot()).onFirst().fetchSemanticsNode().size
        with(app.compose.density) { app.tap("@${screen.width.toDp().value - 26},${screen.height.toDp().value - 58}") }
        app.waitForText("What did you like?")
        app.tap("Clear writing")
        app.waitUntil("the chosen topic's radio filled") { radioFilled("Clear writing") }
        app.tap("Send")
        // The list closes once the stand-in has taken the topics.
        app.waitUntil("the reader again") { !app.hasText("What did you like?") && app.hasText("What is up to us") }
        val feedback = Reader.book(app, "bk-01").getJSONObject("reaction").getJSONObject("feedback")
        assertEquals(1, feedback.getInt("liked"))
    }

    /** The topic's radio (24dp, 34dp in from the screen's right edge) has its dot drawn at its centre. */
    private fun radioFilled(topic: String): Boolean {
        val line = app.compose.onNode(hasText(topic)).fetchSemanticsNode().boundsInWindow
        val shot = File.createTempFile("topics", ".png").also { app.screenshot(it) }
        val bitmap = shot.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }.also { shot.delete() }
        val x = bitmap.width - with(app.compose.density) { 46.dp.toPx() }.toInt()
        return Color.red(bitmap.getPixel(x, line.center.y.toInt())) < 128
    }

    @Test
    fun statisticsFeedback_opensFromTheProfileTab_andSavesTheCategoriesChosen() {
        Reader.signIn(app)
        app.tap("Profile")
        app.tap("Follow categories to see them here.")
        app.waitForText("Which categories do you like?")
        app.tap("Philosophy")
        app.tap("Science")
        app.tap("Save")
        app.waitUntil("the statistics with the two categories") {
            !app.hasText("Which categories do you like?") && app.hasText("Philosophy") && app.hasText("Science")
        }
        assertFalse(app.hasText("Follow categories to see them here."))
    }

    @Test
    fun aiChat_streamsTheAnswerToEachOfTwoQuestions_refusesAnEmptyOne_andSendsToTheMicrophoneSetting() {
        openMainAsCompanyReader()
        app.compose.onNode(aiButton).performClick()
        app.waitForText("Ask a question")
        // The chat slides in over Main, which then leaves the screen.
        app.settle(2_000)

        // The send button takes no empty message: nothing is asked, nothing awaited.
        chatButtons().onLast().performClick()
        app.settle(1_500)
        assertFalse(app.hasText("Typing…") || app.hasText("Something went wrong"))

        ask("Which book helps me manage my time?")
        app.waitForText("Here is what the catalogue offers about “Which book helps me manage my time?”")
        app.waitForText("Friendly letters on time, friendship, fear and a good life.")
        app.waitForText("Letters from a Stoic", substring = false)
        ask("Suggest a book about leadership")
        app.waitForText("Here is what the catalogue offers about “Suggest a book about leadership”")
        app.waitForText("A showman's common-sense rules about earning and keeping money.")

        // Without the microphone's permission, its button offers the app's settings.
        chatButtons().let { it[it.fetchSemanticsNodes().size - 2] }.performClick()
        app.settle()
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(alert.isShowing)
        assertEquals("Microphone", alert.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text.toString())
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        app.settle()
        assertFalse(alert.isShowing)
    }

    /** Main's AI button: the round 48dp button, an icon without text, floating over Discover. */
    private val aiButton = SemanticsMatcher("Main's AI button") {
        it.config.getOrNull(SemanticsProperties.Role) == Role.Button && with(app.compose.density) { it.size.width.toDp() } == 48.dp
    }

    /** The chat's taps, in order: its last two are the microphone and the send button. */
    private fun chatButtons() = app.compose.onAllNodes(hasClickAction())

    private fun ask(question: String) {
        app.type("Ask a question", question)
        chatButtons().onLast().performClick()
        app.settle()
    }

    /** The company reader on Main, the quote of the day closed. */
    private fun openMainAsCompanyReader() {
        app.launchSignedIn(account = "team.reader@example.com" to "teampass1")
        app.waitForText("Chosen for you by Example Corp", timeoutMs = 40_000)
        // The quote of the day pops up over Main after a sign-in; back closes it.
        app.waitForText("Scroll to close")
        app.back()
    }
}
