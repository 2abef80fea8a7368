/*
 * Groups an optional subscription card, a user and a freemium offer into one value; mock() builds
 * it from each part's own mock.
 */
package it.jalbedex.app.freemium.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.cms.freemium.FreemiumOffer

data class SubscriptionFreemiumData(

    val subscriptions: SubscriptionFreemiumCard? = null,

    val user: User,

    val freemiumOffer: FreemiumOffer
) {
    companion object {
        fun mock() = SubscriptionFreemiumData(
            subscriptions = SubscriptionFreemiumCard.mock(),
            user = User.mock(),
            freemiumOffer = FreemiumOffer.mock()
        )
    }
}
