/*
 * Closed set of forgot-password actions; three are data-less singleton objects, and only SetEmail
 * carries a value, the email string.
 */
package it.jalbedex.app.forgotpassword.data

sealed class ForgotPasswordAction {
    object ScreenViewed : ForgotPasswordAction()
    object Close : ForgotPasswordAction()
    data class SetEmail(val email: String) : ForgotPasswordAction()
    object ResetPassword : ForgotPasswordAction()
}
