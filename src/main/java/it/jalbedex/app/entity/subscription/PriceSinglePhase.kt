/*
 * Holds one pricing phase of a subscription offer: display price text, currency code, numeric
 * amount, billing period, optional cycle count and optional introductory price.
 */
package it.jalbedex.app.entity.subscription

import org.threeten.bp.Period

data class PriceSinglePhase(
    val trialDays: Int,
    val price: String,
    val currency: String,
    val priceValue: Float,
    val priceCycles: Int?,
    val pricePeriod: Period,
    val introductoryPrice: IntroductoryPrice?
) {

    companion object {
        /**
         * Builds a fixed sample: a 14-day trial (7*2), 129.99 EUR billed yearly, no cycle limit,
         * and IntroductoryPrice's own sample.
         */
        fun mock(): PriceSinglePhase {
            return PriceSinglePhase(
                trialDays = 7*2,
                price = "129,99 €",
                currency = "EUR",
                priceValue = 129.99F,
                priceCycles = null,
                pricePeriod = Period.ofYears(1),
                introductoryPrice = IntroductoryPrice.mock()
            )
        }
    }

}
