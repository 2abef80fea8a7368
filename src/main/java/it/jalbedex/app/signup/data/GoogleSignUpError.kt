/*
 * Same result as errorState: a state copy whose lazyData holds the throwable mapped through
 * errorMapper.
 */
package it.jalbedex.app.signup.data

import it.jalbedex.app.data.error.toError

suspend fun SignUpNewViewModel.googleSignUpErrorState(
    state: SignUpNewState,
    e: Throwable,
): SignUpNewState =
    state.copy(
        lazyData = e.toError(errorMapper = errorMapper),
    )
