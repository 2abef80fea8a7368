package it.jalbedex.app.signup.data

import it.jalbedex.app.entity.datatype.JalbeDexException

/**
 * Kept apart from SignUpNewState; its only case carries a JalbeDexException.
 */
sealed class SignUpNewEvent {
	data class SignUpError(val error: JalbeDexException) : SignUpNewEvent()
}
