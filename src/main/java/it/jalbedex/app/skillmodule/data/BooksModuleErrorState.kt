package it.jalbedex.app.skillmodule.data

import it.jalbedex.app.data.error.toError

/**
 * Replaces the whole firstPage value with the mapped error; other fields are copied unchanged.
 */
internal suspend fun SkillModuleViewModel.booksModuleErrorState(
    state: SkillModuleState,
    e: Throwable
) = state.copy(firstPage = e.toError(errorMapper))
