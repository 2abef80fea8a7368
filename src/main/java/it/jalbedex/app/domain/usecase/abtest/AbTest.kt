/*
 * Immutable record pairing a test's id, slug and start date with a variant id and slug.
 */
package it.jalbedex.app.domain.usecase.abtest

data class AbTest(
    val testId: String,
    val testSlug: String,
    val startDate: String,
    val variantId: String,
    val variantSlug: String,
)
