/*
 * fetches the user with the LocalFirst policy and passes the result through nullToError.
 */
package it.jalbedex.app.skill.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy

internal suspend fun SkillViewModel.getSkillUser() =
  getUserUseCase(Policy.LocalFirst).nullToError()
