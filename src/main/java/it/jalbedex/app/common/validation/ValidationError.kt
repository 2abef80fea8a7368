/*
 * The closed set of validation failures; Length and MinLength carry the number shown in their
 * messages.
 */
package it.jalbedex.app.common.validation

sealed class ValidationError {
    data class Length(val length: Int) : ValidationError()
    data class MinLength(val minLength: Int) : ValidationError()
    object False : ValidationError()
    object Empty : ValidationError()
    object Email : ValidationError()
}
