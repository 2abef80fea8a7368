/*
 * Sealed set of one-off main-screen events, each case carrying only the data needed to react to
 * it.
 */
package it.jalbedex.app.main.data

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.entity.subscription.SubscriptionPurchase

sealed class MainEvent {
    data class ResumeError(val error: JalbeDexException) : MainEvent()
    data class SubscriptionActivationError(
        val user: User,
        val purchase: SubscriptionPurchase
    ) : MainEvent()

    /**
     * As a data object, Restart is a single instance and always equal to itself.
     */
    data object Restart : MainEvent()
}
