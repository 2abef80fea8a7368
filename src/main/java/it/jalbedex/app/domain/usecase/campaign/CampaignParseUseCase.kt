/*
 * Passes a URI to the repository's campaign parser; the call returns nothing to the caller.
 */
package it.jalbedex.app.domain.usecase.campaign

import android.net.Uri

import javax.inject.Inject

class CampaignParseUseCase @Inject constructor(private val campaignRepository: CampaignRepository) {

    suspend fun execute(uri: Uri) {
        campaignRepository.parseFacebookCampaign(uri)
    }
}
