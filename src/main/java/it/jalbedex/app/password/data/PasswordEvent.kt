package it.jalbedex.app.password.data

import it.jalbedex.app.entity.datatype.JalbeDexException

/**
 * Sign-in and reset failures are separate types, each carrying its own JalbeDexException.
 */
sealed class PasswordEvent {
    data object ResetPasswordCompleted : PasswordEvent()
    data class SignInError(val error: JalbeDexException) : PasswordEvent()
    data class ResetPasswordError(val error: JalbeDexException) : PasswordEvent()
}
