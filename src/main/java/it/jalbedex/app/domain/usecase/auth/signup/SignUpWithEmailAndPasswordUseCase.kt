/*
 * Delegates account creation to SignUpRepository; name is non-null here, unlike sign-in, and
 * invoke is not an operator.
 */
package it.jalbedex.app.domain.usecase.auth.signup

import javax.inject.Inject

class SignUpWithEmailAndPasswordUseCase @Inject constructor(private val repository: SignUpRepository) {

    suspend fun invoke(email: String, password: String, name: String){
        repository.signUpWithEmailAndPassword(email, password, name)
    }

}
