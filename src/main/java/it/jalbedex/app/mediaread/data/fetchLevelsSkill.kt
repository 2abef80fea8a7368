/*
 * Loads the skill levels through the given use case.
 */
package it.jalbedex.app.mediaread.data

import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.skills.GetLevelsSkillUseCase
import it.jalbedex.app.entity.skill.Level

internal suspend fun fetchLevelsSkill(
    useCase: GetLevelsSkillUseCase
): List<Level> {
    // Policy.LocalFirst is the only policy passed, and the result is returned unchanged.
    return useCase(Policy.LocalFirst)
}
