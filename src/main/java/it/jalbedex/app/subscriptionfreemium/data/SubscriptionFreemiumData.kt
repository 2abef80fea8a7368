/*
 * Holds the loaded content: one SubscriptionFreemiumCard in the subscriptions field plus a User;
 * mock composes both mocks.
 */
package it.jalbedex.app.subscriptionfreemium.data

import it.jalbedex.app.domain.usecase.user.info.User

data class SubscriptionFreemiumData(
    val subscriptions: SubscriptionFreemiumCard,
    val user: User
) {
    companion object {
        fun mock() = SubscriptionFreemiumData(SubscriptionFreemiumCard.mock(), User.mock())
    }
}
