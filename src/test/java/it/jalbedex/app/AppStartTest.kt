package it.jalbedex.app

import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(JalbeDexTestRunner::class)
class AppStartTest {
    @get:Rule
    val app = JalbeDexRule()

    /** Android creates JalbeDexApp and JalbeDexActivity; with nobody signed in Splash hands over to Welcome. */
    @Test
    fun startsOnSplashAndShowsWelcomeToASignedOutUser() {
        app.launch()
        app.waitForText("Grow a little every day")
    }
}
