/*
 * Describes a subscription plan as received, with its store product id, display name, included
 * subscription types and a promotional label, plus a fixed sample.
 */
package it.jalbedex.app.entity.subscription

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
data class RawPlan(
    val id: Int,
    val name: String,
    val productId: String,
    val translationName: String,
    val types: List<ESubscriptionType>,
    val promoExtended: String
) {

    companion object {
        /**
         * The sample plan bundles both FOUR_BOOKS and THE_UPDATE.
         */
        fun mock(): RawPlan {
            return RawPlan(
                id = 1,
                name = "name",
                productId = "productId",
                translationName = "Name Name Name",
                types = listOf(ESubscriptionType.FOUR_BOOKS, ESubscriptionType.THE_UPDATE),
                promoExtended = "Il più conveniente"
            )
        }
    }

}
