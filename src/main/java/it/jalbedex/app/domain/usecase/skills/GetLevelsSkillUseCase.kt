/*
 * Returns the skill levels according to a Policy. Network asks the repository using the current
 * content language, LocalOnly reads the copy the repository keeps in prefs, and LocalFirst calls
 * invoke again with those two policies in turn.
 */
package it.jalbedex.app.domain.usecase.skills

import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.entity.skill.Level
import javax.inject.Inject

class GetLevelsSkillUseCase @Inject constructor(
    private val repository: SkillRepository,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
) {
    suspend operator fun invoke(
        policy: Policy
    ): List<Level>? {
        return when (policy) {
            // The content language is read fresh on each network call, not cached in this class.
            Policy.Network -> {
                repository.getLevelsSkill(getContentLanguageUseCase())
            }

            Policy.LocalOnly -> {
                // No language is passed here, so the stored levels come back whatever the current
                // content language is.
                repository.getLevelSkillFromPrefs()
            }

            Policy.LocalFirst -> {
                // The stored copy when there is one; none stored, or an empty one, falls back to
                // the network.
                val localSkills = invoke(
                    Policy.LocalOnly,
                )

                if (
                    localSkills.isNullOrEmpty()
                ) {
                    // A null from the network is returned as is, so callers must still handle
                    // null.
                    invoke(
                        Policy.Network,
                    )
                } else {
                    localSkills
                }
            }
        }
    }
}
