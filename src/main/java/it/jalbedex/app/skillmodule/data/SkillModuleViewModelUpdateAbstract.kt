package it.jalbedex.app.skillmodule.data

import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.pagination.toPagedList

// Page and completion flag come from the view model's current state, not from the state being copied.
internal suspend fun SkillModuleViewModel.updateAbstractState(
    state: SkillModuleState,
    newList: List<Abstract>
): SkillModuleState = state.copy(
    newList.toPagedList(
        this.state.booksSkill.dataOrNull()!!.page,
        this.state.booksSkill.dataOrNull()!!.isCompleted,
    ).toData()
)
