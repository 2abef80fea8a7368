/*
 * Immutable sign-in form snapshot: both fields start blank, both validations start as
 * ValidationError.Empty, and the sign-in request starts as LazyData.Empty.
 */
package it.jalbedex.app.signin.data

import it.jalbedex.app.common.validation.ValidationError
import it.jalbedex.app.entity.datatype.LazyData

data class SignInNewState(
    val email: String = "",
    val password: String = "",
    val emailValidation: ValidationError? = ValidationError.Empty,
    val passwordValidation: ValidationError? = ValidationError.Empty,
    val signIn: LazyData<Unit> = LazyData.Empty
)
