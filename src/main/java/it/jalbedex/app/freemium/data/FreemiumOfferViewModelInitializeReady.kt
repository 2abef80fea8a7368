package it.jalbedex.app.freemium.data

/** Marks the freemium screen as ready for the A/B test's plans. */
internal suspend fun FreemiumOfferState.asReady() = copy(isUserInAbTest = true)
