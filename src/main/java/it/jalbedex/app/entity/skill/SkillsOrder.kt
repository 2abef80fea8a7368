/*
 * Closed set of seven sort options; because the class is sealed, a when over these objects can be
 * exhaustive without an else branch.
 */
package it.jalbedex.app.entity.skill

sealed class SkillsOrder {
    data object Recommended : SkillsOrder()
    data object LastProgress : SkillsOrder()
    data object Discover : SkillsOrder()
    data object AlphaAsc : SkillsOrder()
    data object AlphaDesc : SkillsOrder()
    data object PublishedAsc : SkillsOrder()
    data object PublishedDesc : SkillsOrder()
}
