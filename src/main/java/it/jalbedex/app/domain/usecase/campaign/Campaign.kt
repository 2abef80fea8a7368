/*
 * Carries five UTM campaign fields, each of which may be null.
 */
package it.jalbedex.app.domain.usecase.campaign

data class Campaign(
    val utmSource: String?,
    val utmCampaign: String?,
    val utmMedium: String?,
    val utmContent: String?,
    val utmTerm: String?
)
