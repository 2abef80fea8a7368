package it.jalbedex.app.subscriptions

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.talsano.surveys.presentation.SurveyFragment
import it.jalbedex.app.JalbeDexRule
import it.jalbedex.app.JalbeDexTestRunner
import it.jalbedex.app.PlayBillingStandIn
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The management of a paid subscription, from the app's start. Here alone the Play Store stand-in
 * sells as paid (reset when the test ends): the app activates the purchase on the backend
 * stand-in, and Profile's settings lead a premium reader to the plan, to its cancellation and to
 * its renewal, both of which Play's subscriptions page carries out.
 */
@RunWith(JalbeDexTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SubscriptionManagementTest {
    @get:Rule
    val app = JalbeDexRule()

    @After
    fun unpaid() = PlayBillingStandIn.reset()

    /** Waits until the app starts an activity (Robolectric records it and starts none) that matches. */
    private fun started(what: String, matches: (Intent) -> Boolean) {
        val application = ApplicationProvider.getApplicationContext<Application>()
        app.waitUntil(what) { shadowOf(application).nextStartedActivity?.let(matches) == true }
    }

    private fun playSubscriptionsPage() = started("Play's subscriptions page") {
        it.dataString == "https://play.google.com/store/account/subscriptions"
    }

    /** Profile, from the settings icon at the top left of Main's header (an icon without text). */
    private fun openProfile() {
        val settings = SemanticsMatcher("the header's settings icon") {
            SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config &&
                !it.boundsInRoot.isEmpty && it.boundsInRoot.right < 300f && it.boundsInRoot.bottom < 300f
        }
        app.waitUntil("Main's header") { app.has(settings) }
        app.settle(1_000)
        app.compose.onAllNodes(settings).onFirst().performClick()
        app.settle()
    }

    /** Back to Profile, and its "Manage subscription" again: the management loads the subscription anew. */
    private fun manageAgain(action: String) {
        app.back()
        app.back()
        app.tap("Manage subscription")
        app.waitForText(action)
        app.waitForText("Plan : Annual")
    }

    @Test
    fun aPaidPlan_isManaged_cancelledOnPlayAfterTheSurvey_andThenOfferedForRenewal() {
        PlayBillingStandIn.sellPaid()
        app.signIn(app.newAccount())
        app.waitForText("Try 14 days free", timeoutMs = 40_000)
        app.settle(1_000)
        app.tap("Try 14 days free")
        // The stand-in took the purchase: the app starts over as a new task, as Android then does.
        started("the app starting over") { it.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 }
        app.launch()
        app.waitForText("Quote of the day", timeoutMs = 40_000)
        app.back() // the quote pop-up

        openProfile()
        app.waitForText("Account: Premium", timeoutMs = 40_000)
        app.tap("Manage subscription")
        app.waitForText("Plan : Annual")
        app.waitForText("Renews on : ")

        app.tap("Cancel subscription")
        app.waitForText("Why are you leaving?")
        app.tap("Send")
        // The survey asks why (the survey stand-in's own screen, a dialog of views); the reader closes it.
        app.waitUntil("the survey") { survey() != null }
        checkNotNull(survey()).requireDialog().findViewById<View>(com.talsano.surveys.R.id.talsano_survey_close).performClick()
        app.settle()
        app.compose.onAllNodes(hasText("Open the Play Store") and hasClickAction()).onFirst().performClick()
        playSubscriptionsPage()
        PlayBillingStandIn.cancel()

        manageAgain("Renew subscription")
        assertFalse(app.hasText("Cancel subscription"))
        app.tap("Renew subscription")
        app.waitForText("Manage your subscription on the Play Store")
        app.settle(1_000)
        app.compose.onAllNodes(hasText("Manage your subscription on the Play Store") and hasClickAction()).onFirst().performClick()
        playSubscriptionsPage()
        PlayBillingStandIn.restart()

        manageAgain("Cancel subscription")
    }

    private fun survey(): DialogFragment? {
        var survey: DialogFragment? = null
        checkNotNull(app.scenario).onActivity {
            survey = (it as FragmentActivity).supportFragmentManager.findFragmentByTag(SurveyFragment.TAG) as DialogFragment?
        }
        return survey
    }
}
