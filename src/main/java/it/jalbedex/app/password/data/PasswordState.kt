/*
 * Immutable state holding the email, password, an optional validation error and separate LazyData
 * for sign-in and reset.
 */
package it.jalbedex.app.password.data

import it.jalbedex.app.common.validation.ValidationError
import it.jalbedex.app.entity.datatype.LazyData

data class PasswordState(
    val email: String,
    val password: String = "",
    val passwordValidation: ValidationError? = null,
    val signIn: LazyData<Unit> = LazyData.Empty,
    val resetPassword: LazyData<Unit> = LazyData.Empty,
) {
    companion object {
        /**
         * Only email has no default, so this passes an empty one.
         */
        fun mock() = PasswordState("")
    }
}
