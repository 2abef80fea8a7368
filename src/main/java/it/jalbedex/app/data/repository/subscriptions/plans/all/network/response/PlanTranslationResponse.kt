/*
 * Moshi model for a plan's translated texts, with nullable fields that default to null. toRawPlan
 * reads name as the plan label and promoExtended as the promo text.
 */
package it.jalbedex.app.data.repository.subscriptions.plans.all.network.response

import com.squareup.moshi.Json

data class PlanTranslationResponse(
    @Json(name = "name") val name: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "label") val label: String? = null,
    @Json(name = "promo") val promo: String? = null,
    @Json(name = "promo_extended") val promoExtended: String? = null
)
