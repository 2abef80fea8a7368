/*
 * User intents sent from the sign-up screen. Data classes carry new field values, and the objects
 * are commands with no payload.
 */
package it.jalbedex.app.signup.data

import androidx.compose.runtime.Stable

@Stable
sealed class SignUpAction {
    data class SetName(val name: String) : SignUpAction()
    data class SetPassword(val password: String) : SignUpAction()
    data class SetEmailMarketing(val emailMarketing: Boolean) : SignUpAction()
    data class SetPrivacyAndTerms(val privacyAndTerms: Boolean) : SignUpAction()

    data object SignUp : SignUpAction()
    data object Close : SignUpAction()
    data object ScreenViewed : SignUpAction()
    /**
     * Carries the link the user chose to open.
     */
    data class Web(val url: String) : SignUpAction()
}
