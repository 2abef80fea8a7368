/*
 * Fetches the user under the LocalFirst policy, passing the nullable result through nullToError.
 */
package it.jalbedex.app.mediaread.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.user.info.User

internal suspend fun MediaReadViewModel.fetchUser(): User = getUserUseCase(Policy.LocalFirst).nullToError()
