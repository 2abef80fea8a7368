/*
 * Validation helpers that each return null on success or a ValidationError on failure. Checks can
 * be chained with then, which stops at the first error, and that error can be turned into a
 * localized message with getErrorMessage.
 */
package it.jalbedex.app.common.validation

import android.content.Context

import it.jalbedex.app.common.R

import java.util.regex.Matcher
import java.util.regex.Pattern

fun Boolean.validateTrue() = if (this) null else ValidationError.False

/**
 * Whitespace-only input, such as three spaces, counts as Empty.
 */
fun String.validateEmpty(): ValidationError.Empty? = if (isNotEmpty() && isNotBlank()) null else ValidationError.Empty

fun String.validateMinLength(minLength: Int): ValidationError.MinLength? =
    if (this.length >= minLength) null else ValidationError.MinLength(minLength)

fun String.validateEmail(): ValidationError.Email? {
    // The anchors make find match the whole string, with case ignored and a final part of 2 to 15
    // letters.
    val pattern = "^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,15}$"

    val r = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE)
    val m: Matcher = r.matcher(this)
    return if (m.find()) null else ValidationError.Email
}

fun ValidationError?.then(nextValidation: () -> ValidationError?): ValidationError? = this ?: nextValidation()

fun ValidationError.getErrorMessage(context: Context): String = when (this) {
    is ValidationError.Empty -> context.getString(R.string.COMMON_error_empty)
    is ValidationError.Length -> context.getString(R.string.COMMON_error_length, length)
    is ValidationError.False -> context.getString(R.string.COMMON_error_generic)
    is ValidationError.Email -> context.getString(R.string.COMMON_error_email)
    is ValidationError.MinLength -> context.getString(R.string.COMMON_error_field_too_short, minLength)
}
