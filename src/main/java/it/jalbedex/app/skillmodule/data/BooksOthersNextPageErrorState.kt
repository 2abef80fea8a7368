/*
 * Turns a next-page failure into state by mapping the error into booksSkill through errorMapper.
 */
package it.jalbedex.app.skillmodule.data

import it.jalbedex.app.data.error.toError

internal suspend fun SkillModuleViewModel.booksOthersNextPageErrorState(
    state: SkillModuleState,
    e: Throwable
) = state.copy(booksSkill = state.booksSkill.toError(errorMapper, e))
