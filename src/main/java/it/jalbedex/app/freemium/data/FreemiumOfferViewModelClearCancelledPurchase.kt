package it.jalbedex.app.freemium.data

/** Clears the “cancelled purchase” flag. */
internal suspend fun FreemiumOfferState.withoutCancelledPurchase() = copy(isPurchaseCancelled = false)
