/*
 * Sends the ids of the featured skills to setSkillsInterestUseCase and returns nothing.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.entity.skill.Skill

class SkillsInterestUpdate(
    private val model: DiscoverViewModel,
    private val skillsFeatured: List<Skill>,
) {
    suspend operator fun invoke() {
        model.setSkillsInterestUseCase.invoke(skillsFeatured.map { it.id })
    }
}
