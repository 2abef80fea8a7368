/*
 * Gets the current user with the LocalFirst policy, passing the result through nullToError.
 */
package it.jalbedex.app.pathmodule.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy

internal suspend fun PathModuleViewModel.refreshUserFetch() =
    getUserUseCase(Policy.LocalFirst).nullToError()
