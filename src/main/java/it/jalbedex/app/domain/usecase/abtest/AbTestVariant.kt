/*
 * Immutable value tying an id and variant id to a string value.
 */
package it.jalbedex.app.domain.usecase.abtest

data class AbTestVariant(
    val id: String,
    val variantId: String,
    val value: String,
)
