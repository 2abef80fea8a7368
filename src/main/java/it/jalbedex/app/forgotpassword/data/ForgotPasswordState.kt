/*
 * Immutable screen state whose defaults are a blank email, an Empty validation error and Empty
 * reset data, so a freshly created state already holds a non-null validation error.
 */
package it.jalbedex.app.forgotpassword.data

import it.jalbedex.app.common.validation.ValidationError
import it.jalbedex.app.entity.datatype.LazyData

import kotlin.Unit

data class ForgotPasswordState(
    val email: String = "",
    val emailValidation: ValidationError? = ValidationError.Empty,
    val resetPasswordData: LazyData<Unit> = LazyData.Empty
)
