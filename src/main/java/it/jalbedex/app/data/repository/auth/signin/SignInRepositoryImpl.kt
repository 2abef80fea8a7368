/*
 * Signs users in through Firebase by email and password, Google or Facebook. Each path first gets
 * an Auth from the Firebase helpers, then hands it to FirebaseAuth.auth with the matching sign-up
 * method for analytics. Only the email path passes a name; the social paths pass null.
 */
package it.jalbedex.app.data.repository.auth.signin

import androidx.fragment.app.FragmentActivity
import it.jalbedex.app.data.repository.auth.FirebaseAuth
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.auth.signin.SignInRepository
import it.jalbedex.app.entity.datatype.Auth
import it.jalbedex.app.firebase_auth.Firebase
import it.jalbedex.app.firebase_auth.FirebaseFacebook
import it.jalbedex.app.firebase_auth.FirebaseGoogle
import javax.inject.Inject

class SignInRepositoryImpl @Inject constructor(
    private val firebaseAuth: FirebaseAuth,
) : SignInRepository {
    override suspend fun signInWithEmailAndPassword(email: String, password: String, name: String?) {
        val auth: Auth = Firebase.signInWithFirebaseEmailPassword(email = email, password = password)
        firebaseAuth.auth(auth, name, AnalyticsEvent.SignUpMethod.Email)
    }

    override suspend fun signInWithGoogle(activity: FragmentActivity, clientId: String) {
        val auth: Auth = FirebaseGoogle.auth(activity, clientId)
        firebaseAuth.auth(auth, null, AnalyticsEvent.SignUpMethod.Google)
    }

    override suspend fun signInWithFacebook(activity: FragmentActivity) {
        // Facebook login needs only the activity's fragment manager, whereas Google needs the
        // activity itself plus the client id.
        val auth: Auth = FirebaseFacebook.auth(activity.supportFragmentManager)
        firebaseAuth.auth(auth, null, AnalyticsEvent.SignUpMethod.Facebook)
    }
}
