/*
 * Waits for the user and books loads, converts each with toData, and stores both in a copy of the
 * state.
 */
package it.jalbedex.app.skillmodule.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.pagination.PagedList

import kotlinx.coroutines.Deferred

internal suspend fun SkillModuleState.refreshedBooksState(
    userDeferred: Deferred<User>,
    booksSkillDeferred: Deferred<PagedList<Abstract>>,
): SkillModuleState {
    // If either Deferred failed, await rethrows its exception and no state is returned.
    val userData = userDeferred.await().toData()
    val booksSkillData = booksSkillDeferred.await().toData()

    return copy(
        booksSkill = booksSkillData,
        user = userData,
    )
}
