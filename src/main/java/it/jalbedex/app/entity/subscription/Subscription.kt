/*
 * Represents a user's subscription to a plan: its provider and external id, expiry time, status,
 * the subscription types it grants, and an optional company.
 */
package it.jalbedex.app.entity.subscription

import androidx.annotation.Keep
import it.jalbedex.app.entity.mock.Mock
import org.threeten.bp.ZonedDateTime

@Keep
data class Subscription(
    val id: Int,
    val userId: Int,
    val planId: Int,
    val planProvider: EPlanProvider,
    val externalId: String,
    val expiry: ZonedDateTime,
    val status: ESubscriptionStatus,
    val types: List<ESubscriptionType>,
    val company: Company?
) {
    companion object {
        /**
         * Builds a fixed Play Store sample that is RENEWING and grants both types. Because company
         * is null, isB2BSubscription on a list holding only this sample returns null.
         */
        fun mock(): Subscription {
            return Subscription(
                id = 1,
                userId = 1,
                planId = 1,
                planProvider = EPlanProvider.PLAY_STORE,
                externalId = "external_id",
                expiry = Mock.zoneDateTime,
                status = ESubscriptionStatus.RENEWING,
                types = listOf(
                    ESubscriptionType.FOUR_BOOKS,
                    ESubscriptionType.THE_UPDATE
                ),
                company = null
            )
        }
    }
}
