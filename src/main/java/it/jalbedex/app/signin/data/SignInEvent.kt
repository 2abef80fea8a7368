package it.jalbedex.app.signin.data

import it.jalbedex.app.entity.datatype.JalbeDexException

/**
 * Sealed, so a when over SignInEvent covers every case; errors carry JalbeDexException.
 */
internal sealed class SignInEvent {
    data class SignInError(val error: JalbeDexException) : SignInEvent()
}
