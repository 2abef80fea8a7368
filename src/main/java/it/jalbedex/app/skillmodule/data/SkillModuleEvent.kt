/*
 * Sealed event type whose only case wraps a JalbeDexException as a library error.
 */
package it.jalbedex.app.skillmodule.data

import it.jalbedex.app.entity.datatype.JalbeDexException

sealed class SkillModuleEvent {
    data class LibraryError(val error: JalbeDexException ) : SkillModuleEvent()
}
