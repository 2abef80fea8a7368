/*
 * Asks the view model's levels use case for levels under Policy.LocalFirst.
 */
package it.jalbedex.app.skill.data

import it.jalbedex.app.domain.policy.Policy

class LevelsSkillLoader(private val model: SkillViewModel) {

    suspend operator fun invoke() = model.getLevelsSkillUseCase(Policy.LocalFirst)
}
