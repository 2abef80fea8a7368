/*
 * Sign-up form values plus one optional validation error per checked field, and the sign-up
 * request's loading state.
 */
package it.jalbedex.app.signup.data

import it.jalbedex.app.common.validation.ValidationError
import it.jalbedex.app.entity.datatype.LazyData

data class SignUpState(
    val email: String,
    val name: String,
    val nameValidation: ValidationError? = null,
    val password: String = "",
    val passwordValidation: ValidationError? = null,
    val emailMarketing: Boolean = false,
    val privacyAndTerms: Boolean = false,
    val privacyAndTermsValidation: ValidationError? = null,
    val signUp: LazyData<Unit> = LazyData.Empty,
) {
    companion object {
        /**
         * Only email and name have no defaults, so blanking them gives an empty form.
         */
        fun mock() = SignUpState(
            email = "",
            name = ""
        )
    }
}
