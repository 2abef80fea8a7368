/*
 * Pairs a skill preview with whether it is currently selected.
 */
package it.jalbedex.app.entity.skill

data class SkillItem(
    val isSelected: Boolean,
    val skill: SkillPreview
)
