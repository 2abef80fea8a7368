/*
 * Moshi-parsed analytics reply with a required ok flag and an optional action, copied unchanged
 * into the domain UserFunnelEvent.
 */
package it.jalbedex.app.data.repository.analytics.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.domain.usecase.analytics.UserFunnelEvent

data class UserFunnelEventResponse(
    @Json(name = "ok") val ok: Boolean,
    @Json(name = "action") val action: String? = null,
) {
    fun toUserFunnelEvent() = UserFunnelEvent(
        ok = ok,
        action = action
    )
}
