/*
 * Signs in to Firebase with a Facebook account. auth suspends while login opens Facebook's login
 * activity through the shared Scheduler, then turns the returned access token into a Firebase
 * credential and signs in with it. The object keeps no state of its own: the pending callback
 * lives in the Scheduler until the result comes back. Any failed or cancelled login surfaces as
 * AuthError.FacebookAuth thrown from auth, and signOut calls only the Facebook SDK's logout.
 */
package it.jalbedex.app.firebase_auth

import android.app.Activity
import androidx.fragment.app.FragmentManager
import com.facebook.AccessToken
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.firebase.auth.FacebookAuthProvider
import it.jalbedex.app.entity.datatype.Auth
import it.jalbedex.app.entity.datatype.AuthError
import it.jalbedex.app.entity.datatype.SocialAuthUser
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal object FirebaseFacebook {

    private val permissions = listOf("email", "public_profile")

    suspend fun auth(fragmentManager: FragmentManager): Auth {
        // Suspends until one of login's paths resumes cont; each path resumes it at most once,
        // because a second resume would throw.
        val accessToken = suspendCoroutine { cont -> login(fragmentManager, cont) }
        val authResult = Firebase.signInWithCredential(FacebookAuthProvider.getCredential(accessToken.token))
        // Read only after sign-in completes, so it reflects the account just signed in.
        val user: SocialAuthUser = Firebase.currentUser()
        // isNewUser is null when additionalUserInfo is missing, so Auth receives a nullable flag.
        return Auth(authResult.additionalUserInfo?.isNewUser, user, authResult)
    }

    fun signOut() {
        LoginManager.getInstance().logOut()
    }

    /**
     * Starts Facebook's login activity from a headless fragment, as Google's sign-in is started;
     * a cancelled or failed login resumes with AuthError.FacebookAuth.
     */
    private fun login(fragmentManager: FragmentManager, cont: Continuation<AccessToken>) {
        val loginManager = LoginManager.getInstance()
        val intent = try {
            // The intent comes from the SDK's own result contract and is built against the
            // application context.
            loginManager.createLogInActivityResultContract().createIntent(FacebookSdk.getApplicationContext(), permissions)
        } catch (e: FacebookException) {
            // Returns here, so no fragment is added when the intent cannot be built.
            return cont.resumeWithException(AuthError.FacebookAuth())
        }
        // The callback is stored under REQUEST_CODE, so a second schedule before a result replaces
        // the first in the Scheduler's map. The isOk flag is turned back into RESULT_OK or
        // RESULT_CANCELED so the SDK can read data.
        Scheduler.get().schedule(fragmentManager, intent, REQUEST_CODE) { isOk, data ->
            loginManager.onActivityResult(if (isOk) Activity.RESULT_OK else Activity.RESULT_CANCELED, data, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) = cont.resume(result.accessToken)
                // Cancel and error resume with the same AuthError, so callers cannot tell them
                // apart, and the SDK's exception is dropped.
                override fun onCancel() = cont.resumeWithException(AuthError.FacebookAuth())
                override fun onError(error: FacebookException) = cont.resumeWithException(AuthError.FacebookAuth())
            })
        }
    }

    /**
     * This is also the key of the fragment tag: getTag(72) gives "firebase_auth_result_72".
     */
    private const val REQUEST_CODE = 72
}
