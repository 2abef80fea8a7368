/*
 * Wraps the optional "offer" object; toFreemiumOffer maps it through OfferResponse.toOffer and
 * leaves it null when the key is absent.
 */
package it.jalbedex.app.data.repository.cms.freemium.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.entity.cms.freemium.FreemiumOffer

data class FreemiumOfferResponse(
    @Json(name = "offer") val offer: OfferResponse?,
) {
    fun toFreemiumOffer(): FreemiumOffer {
        return FreemiumOffer(
            offer = offer?.toOffer()
        )
    }
}
