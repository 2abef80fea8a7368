/*
 * fetches featured books keyed by the skill id from idArg and the module's moduleId.
 */
package it.jalbedex.app.skill.data

import it.jalbedex.app.entity.skill.BooksFeatured
import it.jalbedex.app.entity.skill.SkillModule

internal suspend fun SkillViewModel.refreshBooksFeatured(module: SkillModule): BooksFeatured =
  getBooksFeaturedUseCase(
    idArg(),
    module.moduleId,
  )
