package it.jalbedex.app.signup.data

import it.jalbedex.app.entity.datatype.LazyData

/**
 * Replaces only lazyData with a fresh Loading; all other fields are kept.
 */
fun SignUpNewState.withSignUpLoading(): SignUpNewState =
    copy(
        lazyData = LazyData.Loading(),
    )
