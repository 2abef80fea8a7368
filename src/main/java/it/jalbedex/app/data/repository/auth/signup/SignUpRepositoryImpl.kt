/*
 * Signs a user up with email and password. Firebase.signUpWithFirebaseEmailPassword creates the
 * account, and the Auth it returns goes to the injected FirebaseAuth together with the display
 * name and the Email sign-up method.
 */
package it.jalbedex.app.data.repository.auth.signup

import it.jalbedex.app.data.repository.auth.FirebaseAuth
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.auth.signup.SignUpRepository
import it.jalbedex.app.entity.datatype.Auth
import it.jalbedex.app.firebase_auth.Firebase
import javax.inject.Inject

class SignUpRepositoryImpl @Inject constructor(
    private val firebaseAuth: FirebaseAuth
) : SignUpRepository {

    override suspend fun signUpWithEmailAndPassword(email: String, password: String, name: String) {
        val auth: Auth = Firebase.signUpWithFirebaseEmailPassword(email, password)
        // This line runs only after the Firebase call returns, so a failed sign-up never reaches
        // firebaseAuth.auth.
        firebaseAuth.auth(auth, name, AnalyticsEvent.SignUpMethod.Email)
    }
}
