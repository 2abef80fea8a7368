/*
 * Holds one subscription offer's token, base plan id, single pricing phase and tags, where every
 * field may be null.
 */
package it.jalbedex.app.entity.subscription

data class SubscriptionOfferDetails(
    val offerIdToken: String?,
    val basePlanId: String?,
    val pricingPhases: PriceSinglePhase?,
    val offerTags: List<String>?,
)  {

    companion object {
        /**
         * Builds a fixed sample with an empty tag list and the sample pricing phase.
         */
        fun mock() = SubscriptionOfferDetails(
            offerIdToken = "adfsfs",
            basePlanId = "p1y",
            pricingPhases = PriceSinglePhase.mock(),
            offerTags = emptyList()
        )
    }
}
