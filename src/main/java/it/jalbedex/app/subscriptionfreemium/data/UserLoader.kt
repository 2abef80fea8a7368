/*
 * Async block for initialization that fetches the user through the view model's user use case with
 * the LocalFirst policy. It passes the result through nullToError.
 */
package it.jalbedex.app.subscriptionfreemium.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.user.info.User

import kotlinx.coroutines.CoroutineScope

internal class UserLoader(
    private val viewModel: SubscriptionFreemiumViewModel
) : suspend CoroutineScope.() -> User {
    override suspend fun invoke(scope: CoroutineScope) = with(viewModel) {
        getUserUseCase(Policy.LocalFirst).nullToError()
    }
}
