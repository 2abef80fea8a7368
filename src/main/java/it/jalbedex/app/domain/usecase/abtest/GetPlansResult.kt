/*
 * Immutable pairing of a details string with a value of type T.
 */
package it.jalbedex.app.domain.usecase.abtest

data class GetPlansResult<T>(val details: String, val value: T)
