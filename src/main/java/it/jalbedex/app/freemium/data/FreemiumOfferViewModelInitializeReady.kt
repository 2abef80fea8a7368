package it.jalbedex.app.freemium.data

/** Marks the freemium screen as ready. */
internal suspend fun FreemiumOfferState.asReady() = copy(isReady = true)
