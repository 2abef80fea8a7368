/*
 * Holds one A/B test variant's identifiers and its plans as text.
 */
package it.jalbedex.app.domain.usecase.freemiumfirebase

data class AbTestFreemiumFirebasePlansVariant(
    val testId: String,
    val variantId: String,
    val plans: String
)
