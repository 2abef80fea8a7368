/*
 * Closed set of password actions; only SetPassword carries a value, the password text.
 */
package it.jalbedex.app.password.data

sealed class PasswordAction {
    data class SetPassword(val password: String) : PasswordAction()
    data object SignIn : PasswordAction()
    data object ScreenViewed : PasswordAction()
    data object ResetPassword : PasswordAction()
    data object Close : PasswordAction()
}
