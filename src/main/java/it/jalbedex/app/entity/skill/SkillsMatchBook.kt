/*
 * Sealed cases for no skill, one skill, or more, where only MoreSkill carries totalSkillsNumber.
 */
package it.jalbedex.app.entity.skill

sealed class SkillsMatchBook {
    data object NoSkill: SkillsMatchBook()
    data object OneSkill: SkillsMatchBook()
    data class MoreSkill(val totalSkillsNumber: Int): SkillsMatchBook()
}
