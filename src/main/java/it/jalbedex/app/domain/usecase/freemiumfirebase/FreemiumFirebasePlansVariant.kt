/*
 * Converts an AbTestVariant, using its id as testId and its value as plans.
 */
package it.jalbedex.app.domain.usecase.freemiumfirebase

import it.jalbedex.app.domain.usecase.abtest.AbTestVariant

fun AbTestVariant.toAbTestFreemiumFirebasePlansVariants(): AbTestFreemiumFirebasePlansVariant {
    return AbTestFreemiumFirebasePlansVariant(testId = this.id, variantId = this.variantId, plans = this.value)
}
