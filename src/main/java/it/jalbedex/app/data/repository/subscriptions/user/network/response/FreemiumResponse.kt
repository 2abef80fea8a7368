/*
 * Moshi model of a freemium window, mapped into Freemium with a flag derived from its bounds.
 */
package it.jalbedex.app.data.repository.subscriptions.user.network.response

import com.squareup.moshi.Json

import it.jalbedex.app.domain.ext.catchToNullSuspend
import it.jalbedex.app.entity.subscription.Freemium

data class FreemiumResponse(
    @Json(name = "from")
    val from: Long? = null,

    @Json(name = "to")
    val to: Long? = null
) {
    suspend fun toFreemium(): Freemium? = catchToNullSuspend {
        // freemium is true only when both bounds exist, so from=100 with to=null gives false.
        Freemium(
            from = from,
            to = to,
            freemium = from != null && to != null
        )
    }
}
