/*
 * Loads the user with the LocalFirst policy; nullToError turns the use case's nullable result into
 * the non-null User that is returned.
 */
package it.jalbedex.app.core.abstracts.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.user.info.User

internal class UserLoader(
    private val viewModel: AbstractViewModel
) {
    suspend operator fun invoke(): User {
        return viewModel.getUserUseCase(Policy.LocalFirst).nullToError()
    }
}
