/*
 * Hilt module in the singleton component that makes every injection of CampaignRepository resolve
 * to CampaignRepositoryImpl, whose constructor dependencies Hilt supplies.
 */
package it.jalbedex.app.data.repository.campaign

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import it.jalbedex.app.domain.usecase.campaign.CampaignRepository

@Module
@InstallIn(SingletonComponent::class)
abstract class CampaignBindModule {

    @Binds
    abstract fun bindRepository(repository: CampaignRepositoryImpl): CampaignRepository
}
