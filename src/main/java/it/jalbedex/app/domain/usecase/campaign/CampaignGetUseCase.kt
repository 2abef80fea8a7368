/*
 * Returns the Campaign the repository supplies, by delegating to its campaign getter.
 */
package it.jalbedex.app.domain.usecase.campaign

import javax.inject.Inject

class CampaignGetUseCase @Inject constructor(private val campaignRepository: CampaignRepository) {

    suspend operator fun invoke(): Campaign {
        return campaignRepository.getFacebookCampaign()
    }
}
