/*
 * Copies the state, replacing lazyData with the throwable converted through errorMapper.
 */
package it.jalbedex.app.signup.data

import it.jalbedex.app.data.error.toError

suspend fun SignUpNewViewModel.errorState(
    state: SignUpNewState,
    e: Throwable,
): SignUpNewState =
    state.copy(
        lazyData = e.toError(errorMapper = errorMapper),
    )
