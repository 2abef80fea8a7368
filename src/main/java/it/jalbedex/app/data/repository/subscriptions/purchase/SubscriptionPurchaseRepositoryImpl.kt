/*
 * Starts a Play Store subscription purchase for a plan and turns the result into domain purchases.
 * purchase fetches the plan's product details from PlayStoreBilling and builds billing flow
 * parameters from the first subscription offer. It attaches the user id, as a string, as the
 * account identifier. It then launches the flow on the given Activity and converts each returned
 * purchase with toSubscriptionPurchase.
 */
package it.jalbedex.app.data.repository.subscriptions.purchase

import android.app.Activity
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import it.jalbedex.app.data.datasource.playstore.PlayStoreBilling
import it.jalbedex.app.data.datasource.playstore.toSubscriptionPurchase
import it.jalbedex.app.domain.response.Either
import it.jalbedex.app.domain.usecase.subscriptions.purchase.SubscriptionPurchaseRepository
import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.entity.subscription.Plan
import it.jalbedex.app.entity.subscription.SubscriptionPurchase
import javax.inject.Inject

internal class SubscriptionPurchaseRepositoryImpl @Inject constructor(
    private val billing: PlayStoreBilling,
) : SubscriptionPurchaseRepository {

    override suspend fun purchase(
        activity: Activity,
        plan: Plan,
        userId: Int,
    ): Either<JalbeDexException, List<SubscriptionPurchase>> {
        val productDetails = billing.getSubscriptionProductDetail(plan.product)

        // Only the first offer's token is used; if the offer details are null or that offer has no
        // token, the list holds a single null element.
        val productDetailsParamsList = listOf(
            productDetails.subscriptionOfferDetails?.get(0)
                ?.offerToken
                ?.let {
                    ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(it)
                        .build()
                },
        )

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .setObfuscatedAccountId(userId.toString())
            .build()

        // A Left from launchFlow is returned unchanged, and a Right is mapped element by element,
        // so an empty purchase list stays empty.
        return when (val result = billing.launchFlow(activity, billingFlowParams)) {
            is Either.Left -> result
            is Either.Right -> Either.Right(
                result.b.map { purchase ->
                    purchase.toSubscriptionPurchase()
                },
            )
        }
    }
}
