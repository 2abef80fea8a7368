/*
 * Pairs an A/B test and its chosen variant with that variant's list of plans.
 */
package it.jalbedex.app.domain.usecase.abtest.plans

public data class AbTestPlansVariant(
    val testId: String,
    val variantId: String,
    val plans: List<String>
)
