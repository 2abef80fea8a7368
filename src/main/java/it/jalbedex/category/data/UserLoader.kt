/*
 * Fetches the user using Policy.LocalFirst, then passes the result through nullToError.
 */
package it.jalbedex.category.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy

suspend fun CategoryViewModel.loadUser() =
    getUserUseCase(
        policy = Policy.LocalFirst
    ).nullToError()
