/*
 * Implements GetUserUseCase by returning User.mock() whatever the policy, while updateUserFreemium
 * discards its flag, so later calls still return the same mock.
 */
package it.jalbedex.app.common.compose.preview

import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.domain.usecase.user.info.User

class FakeGetUserUseCase : GetUserUseCase {
    override suspend fun invoke(policy: Policy): User {
        return User.mock()
    }

    override suspend fun updateUserFreemium(isFreemium: Boolean) {
        // no-op
    }
}
