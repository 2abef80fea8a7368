/*
 * Builds the app's subscription plans by joining the plan list from the backend with product
 * details from Play Store billing. Both public methods run the same steps: fetch the server plans,
 * collect their product ids, ask billing for those products, then merge the two into Plan objects.
 * The merge keeps only the server plans the store also returned. The pricing helpers turn each
 * product's pricing phases into a regular price, with a trial length and an optional introductory
 * price. Nothing is cached, so every call repeats both requests.
 */
package it.jalbedex.app.data.repository.subscriptions.plans.android

import com.android.billingclient.api.ProductDetails
import it.jalbedex.app.data.datasource.network.interceptor.ApiErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.datasource.playstore.PlayStoreBilling
import it.jalbedex.app.data.repository.subscriptions.plans.android.network.SubscriptionAndroidApi
import it.jalbedex.app.domain.ext.emptyOrBlankToNull
import it.jalbedex.app.domain.usecase.subscriptions.plans.android.SubscriptionAndroidRepository
import it.jalbedex.app.entity.subscription.IntroductoryPrice
import it.jalbedex.app.entity.subscription.Plan
import it.jalbedex.app.entity.subscription.PriceSinglePhase
import it.jalbedex.app.entity.subscription.RawPlan
import it.jalbedex.app.entity.subscription.SubscriptionOfferDetails
import javax.inject.Inject
import org.threeten.bp.Period

@Suppress("SpellCheckingInspection")
class SubscriptionAndroidRepositoryImpl @Inject constructor(
    private val api: SubscriptionAndroidApi,
    private val apiErrorInterceptor: ApiErrorInterceptor,
    private val billing: PlayStoreBilling,
) : SubscriptionAndroidRepository {

    override suspend fun getPlans(abTestPlansIds: List<String>): List<Plan> {
        // The backend call runs inside the error interceptor, tagged as the subscription-plans
        // request.
        val serverPlans: List<RawPlan> = apiErrorInterceptor.execute(RequestExtra.GetSubscriptionPlans) {
            api.getAndroidSubscriptionPlans().toRawPlan()
        }

        val productIds = serverPlans.map { it.productId }

        val storeDetails = billing.getSubscriptionProductDetails(productIds)

        val merged = mergePlans(serverPlans, storeDetails)

        // The result follows the order of abTestPlansIds, not the server order. Ids with no merged
        // plan are dropped, and a repeated id yields the same plan twice. For example, ids [b, x,
        // a] with merged plans a and b give [b, a].
        return abTestPlansIds.mapNotNull { productId ->
            merged.find { it.product == productId }
        }
    }

    override suspend fun getFreemiumPlan(planId: String): Plan? {
        val serverPlans: List<RawPlan> = apiErrorInterceptor.execute(RequestExtra.GetSubscriptionPlans) {
            api.getAndroidSubscriptionPlans().toRawPlan()
        }
        val productIds = serverPlans.map { it.productId }
        val storeDetails = billing.getSubscriptionProductDetails(productIds)

        val merged = mergePlans(serverPlans, storeDetails)

        // Returns null when the id is missing from the server list or billing returned no details
        // for it.
        return merged.find { it.product == planId }
    }

    /**
     * Server order is kept, and a server plan with no store product of the same id is dropped.
     * Only the first offer of each product is read. When the product has no offers, every offer
     * field and the price stay null.
     */
    private fun mergePlans(server: List<RawPlan>, store: List<ProductDetails>): List<Plan> =
        server.mapNotNull { serverPlan ->
            store.find { detail -> detail.productId == serverPlan.productId }
                ?.let { productDetails ->
                    val offerDetails = productDetails.subscriptionOfferDetails?.get(0)
                    val pricingPhases = offerDetails?.pricingPhases?.pricingPhaseList
                    Plan(
                        id = serverPlan.id,
                        product = serverPlan.productId,
                        type = productDetails.productType,
                        title = productDetails.title,
                        name = serverPlan.name,
                        uiTitlePlan = serverPlan.translationName,
                        description = productDetails.description,
                        subscriptionOfferDetails = SubscriptionOfferDetails(
                            offerIdToken = offerDetails?.offerId,
                            basePlanId = offerDetails?.basePlanId,
                            pricingPhases = getPrice(pricingPhases),
                            offerTags = offerDetails?.offerTags,
                        ),
                        promoExtended = serverPlan.promoExtended
                    )
                }
        }

    private fun getPrice(pricingPhase: List<ProductDetails.PricingPhase>?): PriceSinglePhase? {
        // With two or more phases, the first phase sets the trial length. Only the days field of
        // the parsed period counts, so P7D gives 7 while P1M gives 0.
        return if (pricingPhase != null && pricingPhase.size > 1) {
            // With three phases the middle one is the intro offer and the last one the regular price
            val duration = pricingPhase[0]
                .billingPeriod
                ?.emptyOrBlankToNull()
                ?.let { Period.parse(it) }
                ?.days ?: 0
            // With exactly two phases, the first phase is both the trial and the intro candidate,
            // and the second is the regular price. A free first phase has zero micros, so
            // getIntroPrice returns null for it.
            val introPrice = getIntroPrice(pricingPhase[if ((pricingPhase.size) > 2) 1 else 0])
            val regularPhase = pricingPhase[if ((pricingPhase.size) > 2) 2 else 1]
            val price = regularPhase.formattedPrice.ifEmpty { null }
            val priceCurrencyCode = regularPhase.priceCurrencyCode
            // Micros become currency units, so 4990000 gives 4.99. Zero is treated as missing.
            val priceAmountMicros = if (regularPhase.priceAmountMicros == 0L) null else regularPhase.priceAmountMicros.toFloat() / 1000000
            // A cycle count of 0 becomes null. Unlike the intro price, the regular price does not
            // need one.
            val billingCycleCount = if (regularPhase.billingCycleCount == 0) null else regularPhase.billingCycleCount
            val billingPeriod = if (regularPhase.billingPeriod.isEmpty()) null else Period.parse(
                regularPhase.billingPeriod
            )
            // The formatted price, the amount and the period are all required. If any is missing,
            // the whole result is null, even when a valid intro price was built.
            if (price == null || priceAmountMicros == null || billingPeriod == null) null
            else PriceSinglePhase(
                trialDays = duration,
                price = price,
                currency = priceCurrencyCode,
                priceValue = priceAmountMicros,
                priceCycles = billingCycleCount,
                pricePeriod = billingPeriod,
                introductoryPrice = introPrice
            )
        } else {
            // Reached with a null list or a single phase. That phase gives both the trial days and
            // the price, and no introductory price is built.
            val duration = pricingPhase
                ?.get(0)
                ?.billingPeriod
                ?.emptyOrBlankToNull()
                ?.let {
                    it.let { Period.parse(it) }
                }
                ?.days ?: 0
            val price = pricingPhase?.get(0)?.formattedPrice?.ifEmpty { null }
            // The currency falls back to an empty string when there is no phase.
            val priceCurrencyCode = pricingPhase?.get(0)?.priceCurrencyCode ?: ""
            val priceAmountMicros = pricingPhase?.get(0)?.let { if (it.priceAmountMicros == 0L) null else it.priceAmountMicros.toFloat() / 1000000 }
            val billingCycleCount = pricingPhase?.get(0)?.let { if (it.billingCycleCount == 0) null else it.billingCycleCount }
            val billingPeriod = pricingPhase
                ?.get(0)
                ?.billingPeriod
                ?.let {
                    if (it.isEmpty()) null else Period.parse(it)
                }
            if (price == null || priceAmountMicros == null || billingPeriod == null) null
            else PriceSinglePhase(
                trialDays = duration,
                price = price,
                currency = priceCurrencyCode,
                priceValue = priceAmountMicros,
                priceCycles = billingCycleCount,
                pricePeriod = billingPeriod,
                introductoryPrice = null
            )
        }
    }

    /**
     * An intro phase needs a formatted price, a nonzero amount, a nonzero cycle count and a
     * period. If any part is missing it returns null, which leaves the regular price unaffected.
     */
    private fun getIntroPrice(pricingPhase: ProductDetails.PricingPhase): IntroductoryPrice? {
        val price = pricingPhase.formattedPrice.ifEmpty { null }
        val priceAmountMicros = if (pricingPhase.priceAmountMicros == 0L) null else pricingPhase.priceAmountMicros.toFloat() / 1000000
        val billingCycleCount = if (pricingPhase.billingCycleCount == 0) null else pricingPhase.billingCycleCount
        val billingPeriod = if (pricingPhase.billingPeriod.isEmpty()) null else Period.parse(pricingPhase.billingPeriod)
        return if (price == null || priceAmountMicros == null || billingCycleCount == null || billingPeriod == null) null
        else IntroductoryPrice(
            priceValue = priceAmountMicros,
            price = price,
            priceCycles = billingCycleCount,
            pricePeriod = billingPeriod
        )
    }
}
