/*
 * Wraps an optional Offer; the companion holds a mutable, shared freemiumOffer and mock, which
 * builds a fixed Offer.
 */
package it.jalbedex.app.entity.cms.freemium

data class FreemiumOffer(
    val offer: Offer?,
) {
    companion object {
        /**
         * Starts null and is shared by all callers, so readers must handle null.
         */
        var freemiumOffer: FreemiumOffer? = null

        fun mock(): FreemiumOffer {
            // The last argument is passed by position and fills thankYouBtnCustomRedirect.
            return FreemiumOffer(
                offer = Offer(
                    title = "Il Black Friday sta arrivando, una super offerta ti aspetta",
                    label = "",
                    description = "",
                    planId = "",
                    belowPrice = "",
                    btnLabel = "Iscriviti alla lista d'attesa",
                    btnBelow = null,
                    img = "https://cdn.example/images/2024/12/s1734511192158-n-24-app.png",
                    "https://www.google.com"
                )
            )
        }
    }
}
