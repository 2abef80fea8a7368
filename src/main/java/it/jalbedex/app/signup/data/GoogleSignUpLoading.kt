package it.jalbedex.app.signup.data

/**
 * Sets only loading to true; all other fields are kept.
 */
fun SignUpNewState.withGoogleSignUpLoading(): SignUpNewState =
    copy(
        loading = true,
    )
