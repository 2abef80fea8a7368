/*
 * Merges the awaited user and skill levels into a copied SkillState, converting each result with
 * toData().
 */
package it.jalbedex.app.skill.data

import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.skill.Level
import it.jalbedex.app.domain.usecase.user.info.User
import kotlinx.coroutines.Deferred

class SkillStateUpdater(private val user: Deferred<User>,
                        private val levelsSkill: Deferred<List<Level>>) {

    /**
     * Suspends until both deferreds finish, and a failed one rethrows from await; other fields of
     * state are kept as they were.
     */
    suspend operator fun invoke(state: SkillState) = state.copy(
            user = user.await().toData(),
            levelsSkill = levelsSkill.await().toData(),
    )
}
