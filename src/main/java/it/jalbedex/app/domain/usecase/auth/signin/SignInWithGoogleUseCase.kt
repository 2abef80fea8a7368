/*
 * Runs Google sign-in through SignInRepository, passing the FragmentActivity the flow needs plus a
 * client id; operator invoke lets callers use function-call syntax.
 */
package it.jalbedex.app.domain.usecase.auth.signin

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject

class SignInWithGoogleUseCase @Inject constructor(private val repository: SignInRepository) {

    /**
     * clientId is forwarded to the repository unchanged.
     */
    suspend operator fun invoke(activity: FragmentActivity, clientId: String){
        repository.signInWithGoogle(activity, clientId)
    }

}
