/*
 * Gets the user with the LocalFirst policy, then passes the result through nullToError.
 */
package it.jalbedex.app.paths.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy

suspend fun PathViewModel.fetchUser() =
    getUserUseCase(Policy.LocalFirst)
        .nullToError()
