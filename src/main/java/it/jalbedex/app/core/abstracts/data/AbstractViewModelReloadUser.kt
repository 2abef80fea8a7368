/*
 * Reloads the current user with a local-first policy, passing the result through nullToError.
 */
package it.jalbedex.app.core.abstracts.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.user.info.User

internal suspend fun AbstractViewModel.reloadUser(): User = nullToError(getUserUseCase(Policy.LocalFirst))
