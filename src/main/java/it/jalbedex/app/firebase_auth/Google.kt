/*
 * Builds the intent that starts Google Sign-In for an activity. Options are built on default
 * sign-in, a client is made from them, and that client's sign-in intent is returned.
 */
package it.jalbedex.app.firebase_auth

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

fun getGoogleSignInIntent(activity: FragmentActivity, clientId: String): Intent {
    val googleSignInOptions = getGoogleSignInOptions(clientId)
    val googleSignInClient = getGoogleSignInClient(activity, googleSignInOptions)
    return googleSignInClient.signInIntent
}

/**
 * The same client ID is passed for both the ID token and the server auth code, so both are issued
 * for that one server client, and email is added on top.
 */
fun getGoogleSignInOptions(clientId: String): GoogleSignInOptions =
    GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken(clientId)
        .requestServerAuthCode(clientId)
        .requestEmail()
        .build()

fun getGoogleSignInClient(
    activity: FragmentActivity,
    googleSignInOptions: GoogleSignInOptions
): GoogleSignInClient = GoogleSignIn.getClient(activity, googleSignInOptions)
