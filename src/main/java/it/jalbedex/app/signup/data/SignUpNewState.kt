/*
 * Holds the sign-up form's text fields, a validation result per field, and the marketing and
 * loading flags as one immutable value.
 */
package it.jalbedex.app.signup.data

import it.jalbedex.app.common.validation.ValidationError
import it.jalbedex.app.entity.datatype.LazyData

/**
 * Each validation defaults to ValidationError.Empty to match its empty text, while emailMarketing
 * starts true.
 */
data class SignUpNewState (
	val email: String = "",
	val name: String = "",
	val password: String = "",
	val emailValidation: ValidationError? = ValidationError.Empty,
	val nameValidation: ValidationError? = ValidationError.Empty,
	val passwordValidation: ValidationError? = ValidationError.Empty,
	val emailMarketing: Boolean = true,
	val loading: Boolean = false
)
