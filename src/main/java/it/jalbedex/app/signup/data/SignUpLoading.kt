package it.jalbedex.app.signup.data

/**
 * Sets only loading to true; all other fields are kept.
 */
fun SignUpNewState.withSignUpLoading(): SignUpNewState =
    copy(
        loading = true,
    )
