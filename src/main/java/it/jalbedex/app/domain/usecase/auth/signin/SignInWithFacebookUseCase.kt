/*
 * Hands the FragmentActivity to SignInRepository for Facebook sign-in; operator invoke lets
 * callers use function-call syntax.
 */
package it.jalbedex.app.domain.usecase.auth.signin

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject

class SignInWithFacebookUseCase @Inject constructor(private val repository: SignInRepository) {

    suspend operator fun invoke(activity: FragmentActivity){
        repository.signInWithFacebook(activity)
    }

}
