/*
 * One-shot sign-up outcomes; an error wraps its exception.
 */
package it.jalbedex.app.signup.data

import it.jalbedex.app.entity.datatype.JalbeDexException

sealed class SignUpEvent {
    data class SignUpError(val error: JalbeDexException) : SignUpEvent()
}
