package it.jalbedex.app.firebase_auth

import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.UserProfileChangeRequest
import it.jalbedex.app.entity.datatype.Auth
import it.jalbedex.app.entity.datatype.AuthError
import it.jalbedex.app.entity.datatype.SocialAuthUser
import kotlinx.coroutines.tasks.await

/**
 * The app's calls to Firebase Auth, each awaited as a suspending call.
 */
object Firebase {

    private val auth: FirebaseAuth
        get() = FirebaseAuth.getInstance()

    private val user: FirebaseUser
        get() = auth.currentUser ?: throw AuthError.FirebaseUserNotLogged()

    /**
     * Throws FirebaseUserNotLogged when nobody is signed in.
     */
    fun currentUser(): SocialAuthUser = user.let { SocialAuthUser(uid = it.uid, email = it.email) }

    suspend fun signInWithCredential(credential: AuthCredential): AuthResult =
        auth.signInWithCredential(credential).await()

    suspend fun signInWithFirebaseEmailPassword(email: String, password: String): Auth =
        auth.signInWithEmailAndPassword(email, password).await().toAuth()

    suspend fun signUpWithFirebaseEmailPassword(email: String, password: String): Auth =
        auth.createUserWithEmailAndPassword(email, password).await().toAuth()

    suspend fun resetPassword(email: String) {
        auth.sendPasswordResetEmail(email).await()
    }

    suspend fun updateProfile(name: String) {
        user.updateProfile(UserProfileChangeRequest.Builder().setDisplayName(name).build()).await()
    }

    /**
     * The signed-in user's id token, which the app's own server exchanges for its tokens.
     */
    suspend fun token(): String =
        user.getIdToken(false).await().token ?: throw AuthError.FirebaseUnknown()

    fun signOut() {
        auth.signOut()
    }

    // Read after sign-in completes, so the user is the one just signed in.
    private fun AuthResult.toAuth() = Auth(additionalUserInfo?.isNewUser, currentUser(), this)
}
