/*
 * Pairs parsing a campaign from a URI with reading a Campaign back.
 */
package it.jalbedex.app.domain.usecase.campaign

import android.net.Uri

interface CampaignRepository {
    suspend fun parseFacebookCampaign(uri: Uri)
    suspend fun getFacebookCampaign(): Campaign
}
