/*
 * Bundles the sign-up screen's state, keyboard controller, callbacks and two integer settings into
 * an object that can be called as a composable body. Each call forwards all captured values,
 * together with the Composer and key it receives, straight to signUpNewContent.
 */
package it.jalbedex.app.signup.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.SoftwareKeyboardController
import it.jalbedex.app.signup.data.SignUpNewState

/** Captured arguments that re-invoke the sign-up content on recomposition. */
class SignUpNewLambda15(
    val state: SignUpNewState,
    val controller: SoftwareKeyboardController?,
    val onBack: () -> Unit,
    val onSignUp: () -> Unit,
    val onEmailChange: (String) -> Unit,
    val onPasswordChange: (String) -> Unit,
    val onNameChange: (String) -> Unit,
    val onFacebook: () -> Unit,
    val onGoogle: () -> Unit,
    val onLogin: () -> Unit,
    val onTerms: () -> Unit,
    val onPrivacy: () -> Unit,
    val overrideColor: Int,
    val size: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Only composes and key come from the caller; the fourteen captured values are fixed at
     * construction and reused on every call.
     */
    override fun invoke(composes: Composer, key: Int) {
        signUpNewContent(state = state, controller = controller, onBack = onBack, onSignUp = onSignUp, onEmailChange = onEmailChange, onPasswordChange = onPasswordChange, onNameChange = onNameChange, onFacebook = onFacebook, onGoogle = onGoogle, onLogin = onLogin, onTerms = onTerms, onPrivacy = onPrivacy, overrideColor = overrideColor, size = size, composer = composes, key = key)
    }
}
