/*
 * Returns a copy of the given state whose signUp holds the throwable converted through the error
 * mapper, leaving other fields as they were.
 */
package it.jalbedex.app.signup.data

import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.data.error.toError

internal suspend fun SignUpFailureState(
    state: SignUpState,
    throwable: Throwable,
    errorMapper: ErrorMapper,
): SignUpState = state.copy(
    signUp = throwable.toError(errorMapper),
)
