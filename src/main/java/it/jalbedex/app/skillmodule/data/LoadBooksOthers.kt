/*
 * Fetches books through getBooksOthers with 0 plus the current idSkill and idModule values.
 */
package it.jalbedex.app.skillmodule.data

internal suspend fun SkillModuleViewModel.loadBooksOthers() = getBooksOthers(
    0,
    idSkill(),
    idModule(),
)
