/*
 * Signs a user in to Firebase with a Google account, suspending the caller across the sign-in
 * screen. The launched intent's result is read for a Google account, whose ID token becomes a
 * Firebase credential; the sign-in result and current user are then packed into Auth.
 */
package it.jalbedex.app.firebase_auth

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.GoogleAuthProvider
import it.jalbedex.app.entity.datatype.Auth
import it.jalbedex.app.entity.datatype.AuthError
import it.jalbedex.app.entity.datatype.SocialAuthUser
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal object FirebaseGoogle {

    suspend fun auth(activity: FragmentActivity, clientId: String): Auth {
        // The coroutine resumes only when the Scheduler callback fires.
        val activityResult = suspendCoroutine { cont ->
            startActivityForResult(activity, getGoogleSignInIntent(activity, clientId)) { isOk, data ->
                cont.resume(ActivityResult(isOk, data))
            }
        }
        val authResult = auth(activityResult)
        val user: SocialAuthUser = Firebase.currentUser()
        // isNewUser is null when Firebase supplies no additional user info.
        return Auth(authResult.additionalUserInfo?.isNewUser, user, authResult)
    }

    private suspend fun auth(result: ActivityResult): AuthResult {
        // A null account becomes AuthError.Unknown; only the ID token is passed, with a null
        // access token.
        return authWithGoogle(result.data)?.let {
            Firebase.signInWithCredential(GoogleAuthProvider.getCredential(it.idToken, null))
        } ?: throw AuthError.Unknown()
    }

    private fun authWithGoogle(data: Intent?): GoogleSignInAccount? {
        // getResult rethrows a failed sign-in task as ApiException.
        return GoogleSignIn.getSignedInAccountFromIntent(data)
            .getResult(ApiException::class.java)
    }

    private fun startActivityForResult(
        activity: FragmentActivity,
        intent: Intent,
        requestCode: Int = 71,
        onResult: (isOk: Boolean, data: Intent) -> Unit
    ) {
        Scheduler.get().schedule(activity.supportFragmentManager, intent, requestCode, onResult)
    }


}
