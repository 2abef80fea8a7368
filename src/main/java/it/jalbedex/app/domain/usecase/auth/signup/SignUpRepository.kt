/*
 * Contract for creating an account from email, password and a required name.
 */
package it.jalbedex.app.domain.usecase.auth.signup

interface SignUpRepository {
    suspend fun signUpWithEmailAndPassword(email: String, password: String, name: String)
}
