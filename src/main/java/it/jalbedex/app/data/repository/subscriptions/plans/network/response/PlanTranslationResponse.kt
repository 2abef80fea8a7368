/*
 * Moshi model of a plan's translated texts with nullable defaults; toRawPlan requires name and
 * defaults promo_extended to empty.
 */
package it.jalbedex.app.data.repository.subscriptions.plans.network.response

import com.squareup.moshi.Json

data class PlanTranslationResponse(
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "label")
    val label: String? = null,
    @Json(name = "promo")
    val promo: String? = null,
    @Json(name = "promo_extended")
    val promoExtended: String? = null,
)
