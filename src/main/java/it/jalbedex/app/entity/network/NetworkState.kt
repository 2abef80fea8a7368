/*
 * Models connectivity as singleton states, Online and Offline, compared by identity.
 */
package it.jalbedex.app.entity.network

sealed class NetworkState {
    object Online : NetworkState()
    object Offline : NetworkState()
}
