/*
 * Stand-in for Facebook sign-in. Facebook's login service can't be had here, so an attempt ends
 * as a failed Facebook sign-in (AuthError.FacebookAuth, which the sign-in screens already show),
 * and signing out has no Facebook session to end.
 */
package it.jalbedex.app.firebase_auth

import androidx.fragment.app.FragmentManager
import it.jalbedex.app.entity.datatype.Auth
import it.jalbedex.app.entity.datatype.AuthError

internal object FirebaseFacebook {

    @Suppress("UNUSED_PARAMETER")
    suspend fun auth(fragmentManager: FragmentManager): Auth = throw AuthError.FacebookAuth()

    fun signOut() = Unit
}
