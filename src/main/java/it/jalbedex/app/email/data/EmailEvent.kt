/*
 * The only event variant wraps a JalbeDexException as the email type error.
 */
package it.jalbedex.app.email.data

import it.jalbedex.app.entity.datatype.JalbeDexException

sealed class EmailEvent {
    data class EmailTypeError(val error: JalbeDexException) : EmailEvent()
}
