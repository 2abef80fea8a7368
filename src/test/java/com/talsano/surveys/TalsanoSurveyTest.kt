/*
 * Runs the survey SDK under Robolectric against a real BackendServer. Each test copies the
 * backend's data into a temporary folder and adds a surveys.json holding one three-question survey
 * tied to an app event. It then starts the server on that folder and points both SDK hosts at it
 * through system properties. The test fires the event, taps through the dialog the SDK shows, and
 * reads back what the server stored. Work on the main looper runs only when idled, so the helpers
 * idle after each click and while polling.
 */
package com.talsano.surveys

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.talsano.surveys.presentation.SurveyFragment
import com.talsano.surveys.traits.UserTrait
import java.io.File
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A survey targeted at an app event, shown and answered through the SDK's fragments against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TalsanoSurveyTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var base: String

    @Before
    fun start() {
        val data = folder.newFolder("data")
        // Copying leaves the shared data folder untouched, while the surveys.json written next
        // replaces any file of that name for this run only.
        File("stubs/backend/data").listFiles()!!.forEach { it.copyTo(File(data, it.name)) }
        File(data, "surveys.json").writeText(SURVEYS)
        base = "http://127.0.0.1:${BackendServer.start(0, data.toPath())}/"
        System.setProperty(SURVEY_HOST, base)
        System.setProperty(RESPONDENT_HOST, base)
    }

    @After
    fun stop() {
        BackendServer.stop()
        // Clearing the properties keeps a later test from reaching this stopped server.
        listOf(SURVEY_HOST, RESPONDENT_HOST).forEach { System.clearProperty(it) }
    }

    @Test
    fun surveyOfAnEvent_takesSingleMultipleAndTextAnswers_refusesAnEmptyRequiredText_andSendsThem() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Talsano.init(app)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The event is fired only once the SDK has stored a workspace.
        waitUntil { PersistenceManager(app).getWorkspace() != null }
        Talsano.setUserTraits(listOf(UserTrait.Email("reader@example.com")))

        Talsano.invokeEvent("MobileSubscriptionCancel_en")
        idle()
        // The survey's views live in the dialog's own window, so root reads that window's decor
        // view afresh on every lookup.
        val survey = activity.supportFragmentManager.findFragmentByTag(SurveyFragment.TAG) as DialogFragment
        val root = { survey.dialog!!.window!!.decorView }

        // A required single choice goes on as soon as one is picked.
        click(root().withText("Too expensive"))
        // Audiobooks and Quotes are both picked on the multiple-choice question, which then needs
        // Next to go on.
        click(root().withText("Audiobooks"))
        click(root().withText("Quotes"))
        click(root().withText("Next"))

        // The required text question refuses an empty answer and stays.
        click(root().withText("Next"))
        // The warning shows and the question's title is still there, so the dialog did not move
        // on.
        assertEquals(View.VISIBLE, root().withText("Answer required").visibility)
        assertTrue(root().find { it is TextView && it.text == "What would bring you back?" } != null)
        // The field is found by its hint.
        root().find { it is EditText && it.hint == "Your answer" }!!.let { (it as EditText).setText("More podcasts") }
        click(root().withText("Next"))
        // After the last answer, the dialog is being removed or is already gone.
        assertTrue(survey.isRemoving || survey.dialog == null)

        // Answers are sent in the background, so the test polls the server's stored file until all
        // three points are there.
        waitUntil { answers().size == 3 }
        // Sorting by point_id lines the answers up with points 1, 2 and 3. The expected ids 11, 21
        // and 23 are those of the options picked, as listed in SURVEYS.
        val (single, multiple, text) = answers().sortedBy { it.getLong("point_id") }
        assertEquals(listOf(11L), ids(single))
        assertEquals(setOf(21L, 23L), ids(multiple).toSet())
        assertEquals("More podcasts", text.getJSONArray("answers").getJSONObject(0).getString("content"))
        assertTrue(text.getBoolean("finished"))
        // The email trait set before the event travels with the answers.
        assertEquals("reader@example.com", text.getJSONObject("user_traits").getString("email"))

        // Shown once: the event shows nothing the second time.
        Talsano.invokeEvent("MobileSubscriptionCancel_en")
        idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag(SurveyFragment.TAG))
    }

    /**
     * Reads the answers stored for survey s1 straight from the server, one JSONObject per answered
     * point.
     */
    private fun answers(): List<JSONObject> = JSONArray(URL(base + "workspaces/jalbedex/surveys/s1/answered_v3.json").readText())
        .let { list -> List(list.length()) { list.getJSONObject(it) } }

    private fun ids(answer: JSONObject) = answer.getJSONArray("answers").let { list ->
        List(list.length()) { list.getJSONObject(it).getLong("question_answer_id") }
    }

    private fun click(view: View) {
        view.performClick()
        idle()
    }

    /**
     * Runs every task queued on the paused main looper, so a click's effects show before the next
     * lookup.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls with a 10-second wall-clock limit, idling the looper and sleeping 20 ms between checks
     * so background threads can finish their network calls.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
            Thread.sleep(20)
        }
    }

    /**
     * Depth-first search that checks a view before its children and returns the first match.
     */
    private fun View.find(match: (View) -> Boolean): View? {
        if (match(this)) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(match)?.let { return it }
        return null
    }

    /** The shown view with this text, or the clickable row around it. */
    private fun View.withText(text: String): View {
        // Only views that are shown count, so the text of hidden steps is skipped.
        val view = find { it.isShown && it is TextView && it.text.toString() == text } ?: error("no \"$text\" shown")
        var clickable: View = view
        // Climbs to the nearest ancestor with a click listener, such as an option row around its
        // label; if there is none, the text view itself is returned.
        while (!clickable.hasOnClickListeners() && clickable.parent is View) clickable = clickable.parent as View
        return if (clickable.hasOnClickListeners()) clickable else view
    }

    private companion object {
        const val SURVEY_HOST = "com.talsano.surveys.surveyBaseUrl"
        const val RESPONDENT_HOST = "com.talsano.surveys.respondentBaseUrl"
        /**
         * One survey, s1, is started by the event, with point 1 single choice, point 2 multiple
         * choice and point 3 free text. The point and answer ids are what the assertions check.
         */
        val SURVEYS = """
            {"installing": true, "surveys": [{"id": "s1", "name": "Cancel", "events": ["MobileSubscriptionCancel_en"],
             "theme": {"type": "micro"}, "points": [
              {"id": 1, "type": "question", "answer_type": "single", "content": "Why are you leaving?",
               "answers": [{"id": 11, "content": "Too expensive"}, {"id": 12, "content": "Not enough time"}]},
              {"id": 2, "type": "question", "answer_type": "multiple", "content": "What did you use?",
               "answers": [{"id": 21, "content": "Audiobooks"}, {"id": 22, "content": "Articles"}, {"id": 23, "content": "Quotes"}]},
              {"id": 3, "type": "question", "answer_type": "text", "content": "What would bring you back?"}]}]}
        """.trimIndent()
    }
}
