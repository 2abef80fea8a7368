/*
 * Fetches the user through the view model's use case with the local-first policy, then applies
 * nullToError to the result.
 */
package it.jalbedex.app.section.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.user.info.User

internal class SectionViewModelGetDataUser(private val viewModel: SectionViewModel) {

    suspend operator fun invoke(): User = viewModel.getUserUseCase(policy = Policy.LocalFirst).nullToError()
}
