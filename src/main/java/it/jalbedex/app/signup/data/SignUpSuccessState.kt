/*
 * Returns a copy of the state with signUp set to LazyData.unit(), keeping other fields.
 */
package it.jalbedex.app.signup.data

import it.jalbedex.app.entity.datatype.LazyData

internal fun SignUpSuccessState(state: SignUpState): SignUpState = state.copy(
    signUp = LazyData.unit(),
)
