/*
 * Describes a purchasable plan with display texts, optional offer details and a promo label, and
 * supplies fixed sample instances. mock always fills promoExtended, while mockAi uses the name
 * yearly_ai and leaves promoExtended empty unless withPromo is true.
 */
package it.jalbedex.app.entity.subscription

/**
 * subscriptionOfferDetails is the only nullable field; every other property must be supplied.
 */
data class Plan(
    val id: Int,
    val product: String,
    val type: String,
    val title: String,
    val name: String,
    val uiTitlePlan: String,
    val description: String,
    val subscriptionOfferDetails: SubscriptionOfferDetails?,
    val promoExtended: String
) {

    companion object {
        /**
         * Uses id 0 and SubscriptionOfferDetails.mock() for the offer details, with fixed
         * placeholder and Italian texts.
         */
        fun mock() = Plan(
            0,
            "product",
            "Title Title Title",
            "Title Title Title",
            "Title Title Title",
            "Premium 12 mesi",
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit. In efficitur risus accumsan, pulvinar sem sed, dignissim ipsum.",
            SubscriptionOfferDetails.mock(),
            "Il più conveniente"
        )

        /**
         * Example: mockAi() gives promoExtended "" and mockAi(true) gives "Il più conveniente";
         * only name, uiTitlePlan and promoExtended differ from mock.
         */
        fun mockAi(withPromo: Boolean = false) = Plan(
            0,
            "product",
            "Title Title Title",
            "Title Title Title",
            "yearly_ai",
            "1 anno Premium + Coach AI",
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit. In efficitur risus accumsan, pulvinar sem sed, dignissim ipsum.",
            SubscriptionOfferDetails.mock(),
            if (withPromo) "Il più conveniente" else ""
        )
    }
}
