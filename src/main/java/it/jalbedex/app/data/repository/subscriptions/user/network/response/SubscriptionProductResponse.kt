/*
 * Holds one Moshi-decoded product and maps its slug to an ESubscriptionType, ignoring the id.
 */
package it.jalbedex.app.data.repository.subscriptions.user.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.domain.ext.catchToNullSuspend
import it.jalbedex.app.entity.subscription.ESubscriptionType

data class SubscriptionProductResponse(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "slug") val slug: String? = null,
) {

    suspend fun toSubscriptionType(): ESubscriptionType? = catchToNullSuspend {
        // A null slug throws here and the outcome is left to catchToNullSuspend; "4books" gives
        // FOUR_BOOKS, and unknown slugs give null.
        when (slug!!) {
            "4books" -> ESubscriptionType.FOUR_BOOKS
            "theupdate" -> ESubscriptionType.THE_UPDATE
            else -> null
        }
    }

}
