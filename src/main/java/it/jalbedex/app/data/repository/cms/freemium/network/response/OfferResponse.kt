/*
 * Carries the texts, image and plan fields of a freemium offer as Moshi reads them, with the JSON
 * "coupon" key landing in planId, and converts them into an Offer.
 */
package it.jalbedex.app.data.repository.cms.freemium.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.entity.cms.freemium.Offer

data class OfferResponse(
    @Json(name = "title") val title: String?,
    @Json(name = "label") val label: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "btn_label") val btnLabel: String?,
    @Json(name = "btn_below") val btnBelow: String?,
    @Json(name = "img") val img: String?,
    @Json(name = "coupon") val planId: String?,
    @Json(name = "below_price") val belowPrice: String?,
    @Json(name = "thank_you_btn_custom_redirect") val thankYouBtnCustomRedirect: String?,
) {
    fun toOffer(): Offer {
        // Missing texts and image become empty strings, while planId and thankYouBtnCustomRedirect
        // stay nullable; btnBelow also becomes null on the literal "none", so "none" and a missing
        // key give the same result.
        return Offer(
            title = title ?: "",
            label = label ?: "",
            description = description ?: "",
            btnLabel = btnLabel ?: "",
            btnBelow = if (btnBelow == "none") null else btnBelow,
            planId = planId,
            belowPrice = belowPrice ?: "",
            img = img ?: "",
            thankYouBtnCustomRedirect = thankYouBtnCustomRedirect
        )
    }
}
