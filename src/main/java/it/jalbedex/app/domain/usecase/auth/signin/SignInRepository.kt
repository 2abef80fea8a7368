package it.jalbedex.app.domain.usecase.auth.signin

import androidx.fragment.app.FragmentActivity

interface SignInRepository {

    suspend fun signInWithEmailAndPassword(email: String, password: String, name: String?)

    /**
     * Only the Google flow takes a client id.
     */
    suspend fun signInWithGoogle(activity: FragmentActivity, clientId: String)
    suspend fun signInWithFacebook(activity: FragmentActivity)

}
