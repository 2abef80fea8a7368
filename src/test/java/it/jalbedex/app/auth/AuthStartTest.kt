/*
 * Runs the whole app under JalbeDexTestRunner through JalbeDexRule and checks what the screen
 * shows on the way in: Splash, Welcome, sign-in and the four onboarding steps. It relies on the
 * AuthWalk helpers (press, walkOnBoarding, signInNewUser), which wait out the app's navigation
 * throttle between moves.
 */
package it.jalbedex.app.auth

import it.jalbedex.app.JalbeDexRule
import it.jalbedex.app.JalbeDexTestRunner
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The way in from the app's start: Splash, Welcome, the onboarding steps and its configuration. */
@RunWith(JalbeDexTestRunner::class)
class AuthStartTest {
    @get:Rule
    val app = JalbeDexRule()

    @Test
    fun splash_showsTheLogo_thenWelcomesASignedOutReader_andTakesASignedInOneToMain() {
        app.launch()
        app.waitForText("JalbeDex")
        app.waitForText("Grow a little every day")

        // This signs a new user in through Google. Launching again then shows that a signed-in
        // reader passes the splash straight to Main.
        app.signInNewUser()
        app.launch()
        app.waitForText("JalbeDex")
        app.waitForMain()
    }

    @Test
    fun welcome_startsTheOnboarding_orOpensTheSignIn() {
        app.launch()
        app.waitForText("Grow a little every day")
        app.press("Start now")
        app.waitForText("STEP 1 OF 4")
        app.waitForText("Philosophy")

        // Waits out the throttle before going back, since the app drops a move made within half a
        // second of the one before.
        app.pause()
        app.back()
        app.press("Sign in")
        app.waitForText("Continue with Google")
        app.waitForText("Forgot your password?")
    }

    @Test
    fun onBoarding_takesTopicsSkillsAndBooksFromTheCatalogue_thenPreparesTheLibrary() {
        app.walkOnBoarding()
        app.waitForText("We are preparing your library")
    }

    @Test
    fun onBoardingConfiguration_showsWhatItPrepares_thenAsksToCreateTheAccount() {
        app.walkOnBoarding()
        // The ring fills while what it prepares shows, one row after another.
        listOf("Book abstracts", "Reading list", "Audio", "100%").forEach { app.waitForText(it) }
        app.waitForText("Your library is ready.")
        app.waitForText("Continue with email")
    }
}
