package it.jalbedex.app.signin.data

import it.jalbedex.app.entity.datatype.JalbeDexException

/**
 * Sealed; its only case wraps a JalbeDexException from a failed sign-in.
 */
sealed class SignInNewEvent {
    data class SignInError(val error: JalbeDexException) : SignInNewEvent()
}
