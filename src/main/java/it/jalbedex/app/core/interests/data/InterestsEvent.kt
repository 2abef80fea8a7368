/*
 * Defines the sealed set of one-off outputs, whose only case reports a failed save with its
 * JalbeDexException.
 */
package it.jalbedex.app.core.interests.data

import it.jalbedex.app.entity.datatype.JalbeDexException

sealed class InterestsEvent {

    data class SaveError(val error: JalbeDexException) : InterestsEvent()
}
