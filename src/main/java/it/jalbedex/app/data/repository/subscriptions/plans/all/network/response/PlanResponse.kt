/*
 * Moshi model for a plan inside a provision. Every field is nullable with a null default, so
 * missing JSON keys still decode. PlanProvisionResponse.toRawPlan reads only id, name, products
 * and translation.
 */
package it.jalbedex.app.data.repository.subscriptions.plans.all.network.response

import com.squareup.moshi.Json

data class PlanResponse(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "price") val price: Int? = null,
    @Json(name = "period") val period: Int? = null,
    @Json(name = "period_unit") val periodUnit: String? = null,
    @Json(name = "trial_period") val trialPeriod: Int? = null,
    @Json(name = "trial_period_unit") val trialPeriodUnit: String? = null,
    @Json(name = "status") val status: Int? = null,
    @Json(name = "products") val products: List<PlanProductsResponse>? = null,
    @Json(name = "translation") val translation: PlanTranslationResponse? = null
)
