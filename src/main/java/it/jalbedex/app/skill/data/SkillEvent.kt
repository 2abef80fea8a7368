/*
 * Sealed skill events: Share bundles SkillData with a deep-link string, and LibraryError wraps a
 * JalbeDexException.
 */
package it.jalbedex.app.skill.data

import it.jalbedex.app.entity.datatype.JalbeDexException

sealed class SkillEvent {

    data class Share(val skillData: SkillData, val deepLink: String) : SkillEvent()

    data class LibraryError(val error: JalbeDexException) : SkillEvent()
}
