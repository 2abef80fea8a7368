/*
 * Sealed set of sign-in form actions: screen view, close, field edits, two provider sign-ins,
 * forgot password and submit, so a when must cover each.
 */
package it.jalbedex.app.signin.data

import androidx.fragment.app.FragmentActivity

sealed class SignInNewAction {
    data object ScreenViewed : SignInNewAction()

    data object Close : SignInNewAction()

    data class SetEmail(val email: String) : SignInNewAction()

    data class SetPassword(val password: String) : SignInNewAction()

    data class GoogleSignIn(
        val activity: FragmentActivity,
        val clientId: String,
    ) : SignInNewAction()

    data class FacebookSignIn(val activity: FragmentActivity) : SignInNewAction()

    data object ForgotPassword : SignInNewAction()

    /**
     * Carries no fields, unlike SetEmail and SetPassword, which hold the raw strings.
     */
    data object SignIn : SignInNewAction()
}
