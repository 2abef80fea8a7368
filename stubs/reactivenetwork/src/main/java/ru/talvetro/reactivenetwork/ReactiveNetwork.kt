/*
 * Replacement for the network state library ru.talvetro.reactivenetwork (not served by any
 * registry), written from the app's calls: the state of the default network, read from Android's
 * ConnectivityManager of the running application.
 */
package ru.talvetro.reactivenetwork

import android.app.Application
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class ReactiveNetwork {

    private val connectivityManager: ConnectivityManager
        get() = application().getSystemService(ConnectivityManager::class.java)!!

    /** Emits whether the default network reaches the internet on each change of it. */
    fun observeInternetConnectivity(): Flow<Boolean> = callbackFlow {
        val manager = connectivityManager
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(checkInternetConnectivity())
            }

            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                trySend(checkInternetConnectivity())
            }

            override fun onLost(network: Network) {
                trySend(checkInternetConnectivity())
            }
        }
        manager.registerDefaultNetworkCallback(callback)
        awaitClose { manager.unregisterNetworkCallback(callback) }
    }

    /** Whether the default network is connected and offers the internet. */
    fun checkInternetConnectivity(): Boolean {
        val manager = connectivityManager
        val network = manager.activeNetwork ?: return false
        val capabilities = manager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    private fun application(): Application =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
}
