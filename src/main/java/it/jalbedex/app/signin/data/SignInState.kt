/*
 * Holds sign-in progress as a LazyData of Unit, which defaults to Empty.
 */
package it.jalbedex.app.signin.data

import it.jalbedex.app.entity.datatype.LazyData

internal data class SignInState(
    val signIn: LazyData<Unit> = LazyData.Empty,
)
