package it.jalbedex.app.skillmodule.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.pagination.PagedList

import kotlinx.coroutines.Deferred

class SetBooksLoadedAction(
    private val user: Deferred<User>,
    private val booksSkill: Deferred<PagedList<Abstract>>,
    private val viewModel: SkillModuleViewModel,
) : suspend (SkillModuleState) -> SkillModuleState {
    /**
     * Suspends until both deferred loads finish; if either failed, await rethrows and no fields
     * change. Otherwise firstPage becomes a loaded unit.
     */
    override suspend fun invoke(
        state: SkillModuleState
    ): SkillModuleState = state.copy(
        user = user.await().toData(),
        booksSkill = booksSkill.await().toData(),
        title = viewModel.titleModule(),
        firstPage = LazyData.unit()
    )
}
