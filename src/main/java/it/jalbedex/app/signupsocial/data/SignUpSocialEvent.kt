package it.jalbedex.app.signupsocial.data

import it.jalbedex.app.entity.datatype.JalbeDexException

/**
 * Events sent apart from SignUpSocialState; sign-up failure carries a JalbeDexException.
 */
sealed class SignUpSocialEvent {

    data class SignUpError(val error: JalbeDexException) : SignUpSocialEvent()
}
