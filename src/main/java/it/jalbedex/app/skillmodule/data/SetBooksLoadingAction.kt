package it.jalbedex.app.skillmodule.data

import it.jalbedex.app.entity.datatype.LazyData

/**
 * Marks the first page as loading; user, books and title keep their previous values.
 */
class SetBooksLoadingAction : suspend (SkillModuleState) -> SkillModuleState {
    override suspend fun invoke(state: SkillModuleState): SkillModuleState = state.copy(
        firstPage = LazyData.Loading()
    )
}
