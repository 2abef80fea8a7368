/*
 * Returns a copy of the state whose data is the throwable mapped through errorMapper.
 */
package it.jalbedex.app.skill.data

import it.jalbedex.app.data.error.toError

suspend fun SkillViewModel.errorSkillState(
    state: SkillState,
    throwable: Throwable
): SkillState {
    return state.copy(
        data = throwable.toError(errorMapper)
    )
}
