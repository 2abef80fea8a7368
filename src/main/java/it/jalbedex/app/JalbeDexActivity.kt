/*
 * Main activity that sets up the window, language and app-wide services, then hosts the Compose UI
 * rooted at JalbeDex. The locale is applied in attachBaseContext, before any other lifecycle step.
 * In onCreate, the launch intent's URI goes to the view model as a deep link, a billing observer
 * is tied to the lifecycle, and network tracking starts. Car projection state is observed inside
 * composition and copied to the player controller. Each resume checks again for a deferred
 * Facebook app link, and destroy stops network tracking and playback.
 */
package it.jalbedex.app

import android.os.Bundle
import android.content.Context
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.car.app.connection.CarConnection
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.facebook.applinks.AppLinkData
import dagger.hilt.android.AndroidEntryPoint
import io.intercom.android.sdk.Intercom
import it.jalbedex.app.core.extension.getLanguageContext
import it.jalbedex.app.data.datasource.playstore.PlayStoreBilling
import it.jalbedex.app.data.datasource.playstore.PlayStoreLifecycleCoroutine
import it.jalbedex.app.domain.usecase.cms.freemium.FreemiumTimerManager
import it.jalbedex.app.domain.usecase.cms.freemium.FreemiumUrlManager
import it.jalbedex.app.domain.usecase.download.DownloadManager
import it.jalbedex.app.domain.usecase.user.language.AppLanguage
import it.jalbedex.app.entity.deeplink.DeepLink
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.player.controller.PlayerAction
import it.jalbedex.app.player.controller.PlayerController
import it.jalbedex.app.ui.JalbeDex
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

@AndroidEntryPoint
class JalbeDexActivity : Hilt_JalbeDexActivity() {

    /**
     * Scoped to this activity and kept across configuration changes; every UI event reaches it
     * through dispatch.
     */
    private val viewModel: JalbeDexViewModel by viewModels()

    /**
     * Hilt fills these fields during super.onCreate, so they cannot be read in attachBaseContext.
     */
    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var downloadManager: DownloadManager

    @Inject
    lateinit var freemiumTimerManager: FreemiumTimerManager

    @Inject
    lateinit var freemiumUrlManager: FreemiumUrlManager

    @Inject
    lateinit var playStoreBilling: PlayStoreBilling

    @Inject
    lateinit var playerController: PlayerController

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the edge-to-edge window setup is in place when the
        // activity's views are created.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Lets content be laid out behind the status and navigation bars.
        WindowCompat.setDecorFitsSystemWindows(this.window, false)

        val window = this.window
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Requests dark navigation bar icons for a light background.
        insetsController.isAppearanceLightNavigationBars = true
        // Hidden system bars come back only for a while after a swipe.
        insetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        Intercom.client().handlePushMessage()

        // intent.data is null when the activity was not opened from a link, and it is passed on as
        // it is.
        viewModel.dispatch(JalbeDexAction.HandleDeepLink(intent.data))

        // lifecycleScope is cancelled when the activity is destroyed, so the billing coroutines
        // end with it.
        lifecycle.addObserver(
            PlayStoreLifecycleCoroutine(
                billing = playStoreBilling,
                scope = lifecycleScope
            )
        )

        // Paired with StopNetworkTracking in onDestroy.
        viewModel.dispatch(JalbeDexAction.StartNetworkTracking)

        setContent {

            val carConnection = CarConnection(this)
            // -1 until the car connection type is known
            val connectionState: State<Int> =
                carConnection.type.observeAsState(-1)
            // Only projection counts as connected; the initial -1 and every other connection type
            // give false.
            playerController.carConnected = (
                connectionState.value == CarConnection.CONNECTION_TYPE_PROJECTION
            )

            JalbeDex(
                viewModel = viewModel,
                navigationManager = navigationManager,
                downloadManager = downloadManager,
                freemiumTimerManager = freemiumTimerManager,
                freemiumUrlManager = freemiumUrlManager,
                playerController = playerController
            )
        }
    }

    private fun setupFacebookDynamicLinks() {
        // A null result or a link without a target URI is ignored.
        AppLinkData.fetchDeferredAppLinkData(this) { appLinkData: AppLinkData? ->
            appLinkData?.targetUri?.let {
                viewModel.dispatch(JalbeDexAction.HandleFacebookDynamicLink(it))
            }
        }
    }

    override fun getDeepLink(): DeepLink? {
        return viewModel.getDeepLink()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the deferred link is fetched each time the activity returns to
        // the foreground.
        setupFacebookDynamicLinks()
        viewModel.dispatch(JalbeDexAction.ResumeApp)
    }

    /**
     * Wraps the base context in the stored language, so resources are resolved in that language
     * from the start.
     */
    override fun attachBaseContext(newBase: Context) {
        // attachBaseContext cannot suspend, so the main thread blocks until the language is read.
        // The cast assumes JalbeDexApp is the application class.
        val selectedLanguage: AppLanguage = runBlocking {
            (newBase.applicationContext as JalbeDexApp).getAppLanguageUseCase()
        }
        super.attachBaseContext(
            getLanguageContext(newBase, langCode = selectedLanguage.code)
        )
    }

    override fun onDestroy() {
        // Both stop actions are sent before super.onDestroy.
        viewModel.dispatch(JalbeDexAction.StopNetworkTracking)
        playerController.dispatch(PlayerAction.Stop)
        super.onDestroy()
    }
}
