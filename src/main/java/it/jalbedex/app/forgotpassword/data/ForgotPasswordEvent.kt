/*
 * Sealed event type with a single case, whose payload is a JalbeDexException.
 */
package it.jalbedex.app.forgotpassword.data

import it.jalbedex.app.entity.datatype.JalbeDexException

sealed class ForgotPasswordEvent {
    data class ResetPasswordError(val error: JalbeDexException) : ForgotPasswordEvent()
}
