/*
 * Maps a Moshi-parsed JSON body, turning its "outcome" flag into the AiPremium entity's canSeeAi
 * value.
 */
package it.jalbedex.app.data.repository.cms.aipremium.network

import com.squareup.moshi.Json

import it.jalbedex.app.entity.cms.aipremium.AiPremium

data class AiPremiumResponse(
    @Json(name = "outcome")
    val outcome: Boolean,
) {
    fun toAiPremium() = AiPremium(
        canSeeAi = outcome
    )
}
