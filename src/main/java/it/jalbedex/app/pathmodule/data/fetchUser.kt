package it.jalbedex.app.pathmodule.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.user.info.User

/**
 * `PathModuleViewModel` extension function used to fetch the current user, local data first.
 *
 * @return The `User` object.
 */
suspend fun PathModuleViewModel.fetchUser() =
    getUserUseCase.invoke(Policy.LocalFirst).nullToError()
