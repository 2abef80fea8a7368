package it.jalbedex.app.skillmodule.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy

/**
 * Uses the LocalFirst policy, and nullToError turns a null user into an error.
 */
internal suspend fun SkillModuleViewModel.loadUser() = getUserUseCase(Policy.LocalFirst).nullToError()
