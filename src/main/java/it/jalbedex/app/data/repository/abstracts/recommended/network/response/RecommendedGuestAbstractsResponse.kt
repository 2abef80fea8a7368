/*
 * Wraps the guest cards array; conversion drops cards that lack required fields and gives an empty
 * list when cards is absent.
 */
package it.jalbedex.app.data.repository.abstracts.recommended.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.entity.abstracts.AbstractGuest

data class RecommendedGuestAbstractsResponse(
    @Json(name = "cards") val abstracts: List<RecommendedGuestAbstractResponse>? = null,
) {
    fun toAbstractsGuest(): List<AbstractGuest> = abstracts
        ?.mapNotNull { it.toAbstractGuest() }
        .orEmpty()
}
