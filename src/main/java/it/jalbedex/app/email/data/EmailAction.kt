/*
 * Actions for the email flow; only SetEmail carries data, the entered address.
 */
package it.jalbedex.app.email.data

sealed class EmailAction {
    data object ScreenViewed : EmailAction()
    data object Close : EmailAction()
    data object GetEmailType : EmailAction()
    data class SetEmail(val email: String) : EmailAction()
}
