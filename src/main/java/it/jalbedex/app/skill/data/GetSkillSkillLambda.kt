/*
 * fetches the skill detail for the id given by idArg.
 */
package it.jalbedex.app.skill.data

import it.jalbedex.app.entity.skill.SkillDetail

internal suspend fun SkillViewModel.getSkillDetail(): SkillDetail =
  getSkillDetailUseCase(idArg())
