/*
 * Checks that NetworkRepositoryImpl reports the connection state from ConnectivityManager, through
 * ReactiveNetwork, both on demand and as a flow of changes. The test edits the Robolectric shadow
 * of ConnectivityManager. It then calls the callbacks the repository registered by hand, first
 * onLost and then onAvailable, and reads one state from the flow after each. Tracking is stopped
 * at the end.
 */
package it.jalbedex.app.data.repository.offline

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import it.jalbedex.app.entity.network.NetworkState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import ru.talvetro.reactivenetwork.ReactiveNetwork

/** Network state from Android's ConnectivityManager, as the network banner reads it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkRepositoryImplTest {

    @Test
    fun losingAndRegainingTheNetwork_isReportedOfflineThenOnline() = runBlocking {
        val connectivity = ApplicationProvider.getApplicationContext<Application>()
            .getSystemService(ConnectivityManager::class.java)
        val shadow = shadowOf(connectivity)
        // Relies on Robolectric providing a default active network; the !! fails the test if there
        // is none.
        val network = connectivity.activeNetwork!!
        // The current network info is saved so it can be restored when the network comes back.
        val info = connectivity.activeNetworkInfo
        // Giving the active network the INTERNET capability is what lets getNetworkState answer
        // Online.
        shadow.setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        val repository = NetworkRepositoryImpl(ReactiveNetwork())
        assertEquals(NetworkState.Online, repository.getNetworkState())

        val states = repository.startNetworkStateTracking()
        val end = System.currentTimeMillis() + 5_000
        // Tracking may register its callback later, on another thread, so this polls for up to
        // five seconds. Callbacks fired before registration would reach no one and the test would
        // time out.
        while (shadow.networkCallbacks.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(10)

        // UNDISPATCHED starts collecting right away, before the loss is signalled, so the emission
        // it triggers cannot be missed.
        val offline = async(start = CoroutineStart.UNDISPATCHED) { states.first() }
        // The active network info is cleared before onLost, so a state read during the callback
        // already shows no network.
        shadow.setActiveNetworkInfo(null)
        shadow.networkCallbacks.forEach { it.onLost(network) }
        assertEquals(NetworkState.Offline, withTimeout(5_000) { offline.await() })

        // A new collector is started before the network is restored; the first one has already
        // finished after its single value.
        val online = async(start = CoroutineStart.UNDISPATCHED) { states.first() }
        shadow.setActiveNetworkInfo(info)
        shadow.networkCallbacks.forEach { it.onAvailable(network) }
        assertEquals(NetworkState.Online, withTimeout(5_000) { online.await() })

        // Stops tracking, so the repository's registration with ConnectivityManager does not
        // outlive the test.
        repository.stopNetworkTracking()
    }
}
