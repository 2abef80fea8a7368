package it.jalbedex.app.auth

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.lifecycle.lifecycleScope
import it.jalbedex.app.JalbeDexActivity
import it.jalbedex.app.JalbeDexRule
import it.jalbedex.app.JalbeDexTestRunner
import it.jalbedex.app.navigation.directions.AuthDirections
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/** Signing in an account that exists, and getting a new password for it. */
@RunWith(JalbeDexTestRunner::class)
class SignInTest {
    @get:Rule
    val app = JalbeDexRule()

    private val email = newEmail()

    private fun openSignIn() {
        app.createAccount(email, "secret12")
        app.launch()
        app.press("Sign in")
        app.waitForText("Forgot your password?")
    }

    private fun signIn(password: String) {
        app.type("Email", email)
        app.type("Password", password)
        app.tapButton("Sign in")
    }

    @Test
    fun signInNew_withEmailAndPassword_opensMain() {
        openSignIn()
        signIn("secret12")
        app.waitForMain()
    }

    @Test
    fun signInNew_withAWrongPassword_tellsSo_andStays() {
        openSignIn()
        signIn("secret13")
        app.waitUntil("the error toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Wrong email or password.", ShadowToast.getTextOfLatestToast())
        app.settle(1000)
        assertFalse(app.hasText("Discover", substring = false))
        app.waitForText("Forgot your password?")
    }

    @Test
    fun password_signsInAnAccountOfTheOldService_andOpensMain() {
        app.launch()
        app.waitForText("Grow a little every day")
        app.pause()
        // Nothing in this version leads here (the earlier e-mail step did), so the test asks the
        // app's navigation for the screen as that step did.
        app.scenario!!.onActivity {
            val activity = it as JalbeDexActivity
            activity.lifecycleScope.launch {
                activity.navigationManager.navigate(AuthDirections.Password.destination("old.reader@example.com"))
            }
        }
        app.waitForText("Enter your password")
        app.type("Password", "oldpass1")
        app.tapButton("Sign in")
        app.waitForMain()
    }

    @Test
    fun forgotPassword_sendsTheLinkForTheAccount_andShowsTheSuccess() {
        openSignIn()
        app.press("Forgot your password?")
        app.waitForText("Password recovery")
        app.pause()
        app.type("Email", email)
        app.tapButton("Send link")
        app.waitForText("Check your email")
        app.waitForText("We sent you a link to set a new password")
    }

    @Test
    fun forgotPasswordSuccess_closes_backToTheSignIn() {
        openSignIn()
        app.press("Forgot your password?")
        app.waitForText("Password recovery")
        app.pause()
        app.type("Email", email)
        app.tapButton("Send link")
        app.waitForText("Check your email")
        app.pause()
        // The bar's close arrow is the screen's only button.
        app.compose.onAllNodes(hasClickAction()).onFirst().performClick()
        app.settle()
        app.waitForText("Continue with Google")
        assertFalse(app.hasText("Password recovery"))
    }
}
