/*
 * Returns a copy of the offer state with isPurchasing cleared.
 */
package it.jalbedex.app.freemium.data

internal fun finishPurchasing(it: FreemiumOfferState): FreemiumOfferState {
    return it.copy(isPurchasing = false)
}
