/*
 * Lists every input the freemium offer screen can send. The class is sealed, so a `when` over it
 * can cover each case without an `else` branch.
 */
package it.jalbedex.app.freemium.data

import android.app.Activity
import it.jalbedex.app.subscriptions.data.SubscriptionCardItem

sealed class FreemiumOfferAction {
    data object Initialize : FreemiumOfferAction()
    /**
     * Carries the `Activity` with the purchase. Both card fields are nullable, so a purchase may
     * come with a freemium card, an AI card item, both or neither.
     */
    data class Purchase(val activity: Activity, val card: SubscriptionFreemiumCard?, val cardAi: SubscriptionCardItem?) : FreemiumOfferAction()
    data class SelectPlan(val sku: String) : FreemiumOfferAction()
    data class CloseAndOpenUrl(val url: String) : FreemiumOfferAction()
    data object FreemiumOfferViewed : FreemiumOfferAction()
    data object ClearCancelledPurchase : FreemiumOfferAction()

    data object ActivateSubscriptionFreemium : FreemiumOfferAction()
    data object CustomerService : FreemiumOfferAction()
    data object Close : FreemiumOfferAction()
}
