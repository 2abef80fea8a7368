/*
 * Turns A/B test variants into plan variants, one per input in the same order, by splitting each
 * variant's value on semicolons.
 */
package it.jalbedex.app.domain.usecase.abtest.plans

import it.jalbedex.app.domain.usecase.abtest.AbTestVariant

/**
 * Example: a value of "a;b" gives plans [a, b], and "a;" gives [a, ""], since split keeps empty
 * pieces.
 */
public fun List<AbTestVariant>.toAbTestPlansVariants(): List<AbTestPlansVariant> {
    return map {
        AbTestPlansVariant(
            testId = it.id,
            variantId = it.variantId,
            plans = it.value.split(";")
        )
    }
}
