/*
 * Models an introductory price as a numeric value, its display text, a cycle count and a threeten
 * Period length.
 */
package it.jalbedex.app.entity.subscription

import org.threeten.bp.Period

data class IntroductoryPrice(
    val priceValue: Float,
    val price: String,
    val priceCycles: Int,
    val pricePeriod: Period
) {
    companion object {
        /**
         * Sample instance: 99.99 for one cycle of a one-year period.
         */
        fun mock() = IntroductoryPrice(
            99.99F,
            "99.99 €",
            1,
            Period.ofYears(1)
        )
    }
}
