package it.jalbedex.app.freemium.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.cms.freemium.FreemiumOffer
import it.jalbedex.app.entity.datatype.toData
import kotlinx.coroutines.Deferred

/** Awaits the current user and stores the freemium card data in the screen state. */
internal suspend fun FreemiumOfferState.withFreemiumData(
    card: SubscriptionFreemiumCard?,
    userDeferred: Deferred<User>,
    offer: FreemiumOffer,
): FreemiumOfferState = run {
    // Suspends until the user arrives; if that load failed, await rethrows and data keeps
    // its previous value.
    val user = userDeferred.await()
    copy(data = SubscriptionFreemiumData(card, user, offer).toData())
}
