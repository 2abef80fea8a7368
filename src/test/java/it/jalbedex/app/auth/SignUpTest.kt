package it.jalbedex.app.auth

import it.jalbedex.app.GoogleAccountStandIn
import it.jalbedex.app.JalbeDexRule
import it.jalbedex.app.JalbeDexTestRunner
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Making an account at the end of the onboarding: with Google, or with e-mail and password. */
@RunWith(JalbeDexTestRunner::class)
class SignUpTest {
    @get:Rule
    val app = JalbeDexRule()

    @Test
    fun signUpSocial_withGoogle_makesTheAccountAndOpensMain() {
        val email = newEmail("google")
        GoogleAccountStandIn.email = email
        app.walkOnBoarding()
        app.waitForText("Your library is ready.")
        app.press("Continue with Google")
        app.waitForMain()
        // The stand-in now knows the Google account: signing it in again makes no new user.
        assertEquals(false, app.identity("google", "idToken" to "email:$email").second.getBoolean("isNewUser"))
    }

    @Test
    fun signUpNew_withNameEmailAndPassword_makesTheAccountAndOpensMain() {
        val email = newEmail()
        app.walkOnBoarding()
        app.press("Continue with email")
        app.waitForText("Create your account")
        app.type("Full name", "Ada Lovelace")
        app.type("Email", email)
        app.type("Password", "analytical1")
        app.tapButton("Create account")
        app.waitForMain()

        val (status, account) = app.identity("signIn", "email" to email, "password" to "analytical1")
        assertEquals(200, status)
        assertEquals("Ada Lovelace", account.getString("displayName"))
    }
}
