/*
 * Marks booksSkill as loading and copies every other state field unchanged.
 */
package it.jalbedex.app.skillmodule.data

internal fun SkillModuleState.booksOthersNextPageLoading() = copy(
    booksSkill = booksSkill.toLoading(),
)
