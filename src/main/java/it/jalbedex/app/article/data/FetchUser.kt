/*
 * Supplies a lambda that loads the current user through getUserUseCase under Policy.LocalFirst and
 * passes the result through nullToError.
 */
package it.jalbedex.app.article.data

import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.user.info.User

import kotlinx.coroutines.CoroutineScope

internal val ArticleViewModel.fetchUser: suspend CoroutineScope.() -> User
    get() = { getUserUseCase(Policy.LocalFirst).nullToError() }
