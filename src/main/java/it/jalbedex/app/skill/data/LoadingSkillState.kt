/*
 * Returns a copy of the state with data set to Loading.
 */
package it.jalbedex.app.skill.data

import it.jalbedex.app.entity.datatype.LazyData

suspend fun loadingSkillState(state: SkillState): SkillState {
    return state.copy(
        data = LazyData.Loading()
    )
}
