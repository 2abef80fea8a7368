/*
 * Awaits the user, then the levels, and stores both as loaded data; if either Deferred failed,
 * await rethrows its exception.
 */
package it.jalbedex.app.skill.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.skill.Level

import kotlinx.coroutines.Deferred

suspend fun userAndLevelsSkillState(
    state: SkillState,
    user: Deferred<User>,
    levels: Deferred<List<Level>>
): SkillState {
    return state.copy(
        user = user.await().toData(),
        levels = levels.await().toData()
    )
}
