/*
 * Fetches the current user through the view model's use case, preferring local data, and passes
 * the result through nullToError.
 */
package it.jalbedex.app.freemium.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.user.info.User

internal suspend fun loadUser(viewModel: FreemiumOfferViewModel): User{
    return viewModel.
            getUserUseCase.
            invoke(policy = Policy.LocalFirst)
        .nullToError()
}
