/*
 * Models connectivity as online, or offline with whether the user is logged in.
 */
package it.jalbedex.app

sealed class NetworkStatus {
    data object Online : NetworkStatus()

    data class Offline(val isLogged: Boolean) : NetworkStatus()
}
