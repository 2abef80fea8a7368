package it.jalbedex.app.domain.usecase.subscriptions.purchase

import android.app.Activity
import it.jalbedex.app.domain.response.Either
import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.entity.subscription.Plan
import it.jalbedex.app.entity.subscription.SubscriptionPurchase

interface SubscriptionPurchaseRepository {
    /**
     * An Activity is required. Errors come back as JalbeDexException inside the Either, and a
     * success can hold several purchases.
     */
    suspend fun purchase(
        activity: Activity,
        plan: Plan,
        userId: Int
    ): Either<JalbeDexException, List<SubscriptionPurchase>>
}
