/*
 * Holds one optional purchasable extra of an abstract and turns it into an Extra. Only an
 * audiobook type is recognised, and toExtra returns null for any other type so that callers'
 * mapNotNull drops it.
 */
package it.jalbedex.app.data.repository.abstracts.network.response

import com.squareup.moshi.Json

import it.jalbedex.app.entity.abstracts.EExtraType
import it.jalbedex.app.entity.abstracts.Extra

data class AbstractExtraResponse(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "extra_type")
    val type: AbstractExtraTypeResponse? = null,
    @Json(name = "checkout_url")
    val checkoutUrl: String? = null,
    @Json(name = "qty")
    val qty: Int? = null,
    @Json(name = "details")
    val details: List<DetailResponse>? = null
) {

    fun toExtra(): Extra? {
        // The match is exact and case-sensitive: only the type name "audiobook" is accepted, and
        // any other name or a missing type leaves this null.
        val extraType: EExtraType? =
            if (type?.name == "audiobook") EExtraType.FULL_AUDIO_BOOK
            else null
        val extraValue: String? =
            if (type?.name == "audiobook") {
                // find takes the first detail whose key is "complete_book_id". For example,
                // details [{key "complete_book_id", value "42"}] give detailsValue "42". A missing
                // detail only leaves the value null.
                details
                    ?.find {
                        it.key == "complete_book_id"
                    }
                    ?.value
            } else {
                null
            }
        // Both id and a recognised type are required; checkoutUrl, qty and the detail value may be
        // null.
        return if (id != null && extraType != null) {
            Extra(
                id = id,
                type = extraType,
                checkoutUrl = checkoutUrl,
                qty = qty,
                detailsValue = extraValue
            )
        } else {
            null
        }
    }
}
