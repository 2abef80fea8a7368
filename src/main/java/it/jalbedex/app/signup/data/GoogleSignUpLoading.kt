package it.jalbedex.app.signup.data

import it.jalbedex.app.entity.datatype.LazyData

/**
 * Replaces only lazyData with a fresh Loading; all other fields are kept.
 */
fun SignUpNewState.withGoogleSignUpLoading(): SignUpNewState =
    copy(
        lazyData = LazyData.Loading(),
    )
