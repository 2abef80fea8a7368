/*
 * Runs three app-level flows through JalbeDexRule, each from a fresh launch: a deep link opened
 * after signing in, the offline bar after the network drops, and a flexible update driven through
 * PlayStoreStandIn's store. The app moves on only while the rule steps it, so every check goes
 * through waitForText or waitUntil. post creates data directly on the backend at the rule's
 * backendUrl before the UI steps start.
 */
package it.jalbedex.app

import android.net.ConnectivityManager
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The shell's own jobs, each from the app's start: deep links, the offline bar, the in-app update. */
@RunWith(JalbeDexTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppShellJobsTest {
    @get:Rule
    val app = JalbeDexRule()

    @Test
    fun deepLinkToABook_opensItOnceTheReaderIsIn() {
        // nanoTime gives a new address on each run, so the direct sign-up does not meet an
        // existing account.
        val email = "deeplink${System.nanoTime()}@example.com"
        post("identity/signUp", """{"email":"$email","password":"secret123"}""")
        app.launch("jalbedex://book/meditations")
        app.tap("Already have an account? Sign in")
        app.type("Email", email)
        app.type("Password", "secret123")
        // "Sign in" also appears as plain text, so only clickable nodes are matched and the first
        // of them is pressed.
        app.compose.onAllNodes(hasText("Sign in") and hasClickAction()).onFirst().performClick()
        // The book's detail: its title over the Read and Listen buttons (which Discover has not).
        app.waitUntil("the book's detail", timeoutMs = 40_000) {
            // Exact matches keep Read and Listen from matching longer labels that contain them.
            app.hasText("Meditations") && app.hasText("Read", substring = false) && app.hasText("Listen", substring = false)
        }
    }

    @Test
    fun offlineBar_showsWhenTheNetworkGoesAway() {
        app.launch()
        app.waitForText("Grow a little every day")
        // The bar must be absent while the network is still up.
        assertFalse(app.hasText("No internet connection"))
        val connectivity = ApplicationProvider.getApplicationContext<android.content.Context>()
            .getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork!!
        // Marks the default network inactive, then tells every registered callback that the
        // network was lost.
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) }
        app.waitForText("No internet connection. Your downloads are still available.")
    }

    @Test
    fun anUpdateInTheStore_isDownloadedAndInstalledFromThePrompt() {
        app.launch()
        app.waitForText("Grow a little every day")
        // checkNotNull fails the test at once if no store exists after the launch.
        val store = checkNotNull(PlayStoreStandIn.store)
        store.setUpdateAvailable(596)
        // Back to the app: it asks the store again and starts the flexible update.
        app.scenario!!.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        app.waitUntil("the store's update dialog") { store.isConfirmationDialogVisible }
        store.userAcceptsUpdate()
        store.downloadStarts()
        // 10,000,000 total bytes with 2,500,000 downloaded below is a quarter of the download.
        store.setTotalBytesToDownload(10_000_000)
        // The store reports the progress until the app, which starts listening meanwhile, shows it.
        app.waitUntil("the download's progress") {
            store.setBytesDownloaded(2_500_000)
            app.hasText("Downloading the new version")
        }
        // Once the download completes, the app offers Install; tapping it is expected to bring up
        // the store's install splash screen.
        store.downloadCompletes()
        app.tap("Install")
        assertTrue(store.isInstallSplashScreenVisible)
    }

    /**
     * Posts JSON straight to the backend and fails on any status outside 200–299, so a broken
     * setup shows up before the UI steps.
     */
    private fun post(path: String, json: String) {
        val connection = URL(app.backendUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(json.toByteArray()) }
        check(connection.responseCode in 200..299) { "$path answered ${connection.responseCode}" }
    }
}
