/*
 * Forwards email, password and optional name to SignInRepository; invoke is not an operator, so
 * callers must call invoke explicitly.
 */
package it.jalbedex.app.domain.usecase.auth.signin

import javax.inject.Inject

class SignInWithEmailAndPasswordUseCase @Inject constructor(private val repository: SignInRepository) {

    suspend fun invoke(email: String, password: String, name: String?){
        repository.signInWithEmailAndPassword(email, password, name)
    }

}
