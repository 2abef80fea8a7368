/*
 * Immutable email state; it starts with a blank address, no validation error and an Empty email
 * type.
 */
package it.jalbedex.app.email.data

import it.jalbedex.app.common.validation.ValidationError
import it.jalbedex.app.entity.datatype.LazyData

import kotlin.Unit

data class EmailState(
    val email: String = "",
    val emailValidation: ValidationError? = null,
    val emailType: LazyData<Unit> = LazyData.Empty,
)
