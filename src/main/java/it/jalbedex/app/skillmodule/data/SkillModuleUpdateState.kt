/*
 * State reducer that stores the latest full update list as lastUpdate. The diff collector compares
 * the next list against it.
 */
package it.jalbedex.app.skillmodule.data

import it.jalbedex.app.entity.abstracts.AbstractUpdate

class SkillModuleUpdateState(
    private val updates: List<AbstractUpdate>
) : suspend (SkillModuleState) -> SkillModuleState {

    override suspend fun invoke(
        state: SkillModuleState
    ): SkillModuleState = state.copy(
        lastUpdate = updates
    )

}
