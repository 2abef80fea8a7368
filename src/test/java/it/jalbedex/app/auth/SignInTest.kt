/*
 * Tests signing in on the whole app through JalbeDexRule, driving the screens by their visible
 * texts. An account is created with app.createAccount before launch. The tests cover email and
 * password, Facebook, a wrong password, the password screen reached by direct navigation, and
 * password recovery.
 */
package it.jalbedex.app.auth

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.lifecycle.lifecycleScope
import com.facebook.AccessToken
import it.jalbedex.app.FacebookAccountStandIn
import it.jalbedex.app.JalbeDexActivity
import it.jalbedex.app.JalbeDexRule
import it.jalbedex.app.JalbeDexTestRunner
import it.jalbedex.app.main.closeQuoteOfTheDay
import it.jalbedex.app.main.tapTopIcon
import it.jalbedex.app.navigation.directions.AuthDirections
import it.jalbedex.app.player.Reader
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Signing in an account that exists, or a new one with Facebook, and getting a new password for it. */
@RunWith(JalbeDexTestRunner::class)
class SignInTest {
    @get:Rule
    val app = JalbeDexRule()

    /**
     * JUnit makes a new instance for each test, so each test gets its own address from newEmail.
     */
    private val email = newEmail()

    /**
     * The account is created with "secret12" before launch, so signing in with it passes and
     * "secret13" fails.
     */
    private fun openSignIn() {
        app.createAccount(email, "secret12")
        app.launch()
        app.press("Sign in")
        // The recovery link's text is the sign that the sign-in screen is showing.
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
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // Profile's icons are drawn into bitmaps
    fun signInNew_withFacebook_makesTheAccountAndOpensMain_andLogOutEndsTheFacebookSession() {
        val email = newEmail("facebook")
        // Set before launch so that the Facebook step signs in as this new address.
        FacebookAccountStandIn.email = email
        app.launch()
        app.press("Sign in")
        app.press("Continue with Facebook")
        // A new reader is offered the free trial, then a free week; they skip both.
        app.waitForText("Skip the free trial")
        Reader.open(app, "Skip the free trial")
        app.waitForText("Start the free week")
        app.pause()
        app.back()
        app.waitForMain()
        // The current Facebook access token must be "email:" followed by the address.
        assertEquals("email:$email", AccessToken.getCurrentAccessToken()?.token)
        // The stand-in now knows the Facebook account: signing it in again makes no new user.
        assertEquals(false, app.identity("facebook", "idToken" to "email:$email").second.getBoolean("isNewUser"))

        app.closeQuoteOfTheDay()
        app.tapTopIcon(left = true)
        Reader.open(app, "Log out")
        app.waitForText("Grow a little every day")
        // After logging out, no Facebook access token remains.
        assertNull(AccessToken.getCurrentAccessToken())
    }

    @Test
    fun signInNew_withAWrongPassword_tellsSo_andStays() {
        openSignIn()
        signIn("secret13")
        // The toast can come only after the sign-in reply, so the test polls for it before reading
        // its text.
        app.waitUntil("the error toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Wrong email or password.", ShadowToast.getTextOfLatestToast())
        // A second later, Main's "Discover" must still be absent, matched only as a whole text.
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
        // "Continue with Google" shows that the sign-in screen is back.
        app.waitForText("Continue with Google")
        assertFalse(app.hasText("Password recovery"))
    }
}
