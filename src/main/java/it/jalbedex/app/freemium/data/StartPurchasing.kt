/*
 * Returns a copy of the offer state with isPurchasing set to true.
 */
package it.jalbedex.app.freemium.data

internal fun startPurchasing(it: FreemiumOfferState): FreemiumOfferState {
    return it.copy(isPurchasing = true)
}
