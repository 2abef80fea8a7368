/*
 * Reads the current user with a local-first policy, and nullToError turns a null result into an
 * error. The class serves as an async block, and the extension below makes the same call directly.
 */
package it.jalbedex.app.skillmodule.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.user.info.User

import kotlinx.coroutines.CoroutineScope

class LoadUser(
    private val viewModel: SkillModuleViewModel
) : suspend (CoroutineScope) -> User {
    override suspend fun invoke(
        scope: CoroutineScope
    ): User = viewModel.getUserUseCase.invoke(
        policy = Policy.LocalFirst
    ).nullToError()
}

internal suspend fun SkillModuleViewModel.loadUser() = getUserUseCase(Policy.LocalFirst).nullToError()
