/*
 * Supplies CampaignGetUseCase objects to Dagger: get asks the stored provider for a
 * CampaignRepository and hands it to newInstance, which constructs the use case directly.
 */
package it.jalbedex.app.domain.usecase.campaign;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CampaignGetUseCase_Factory implements Factory<CampaignGetUseCase> {
  private final Provider<CampaignRepository> campaignRepositoryProvider;

  public CampaignGetUseCase_Factory(Provider<CampaignRepository> campaignRepositoryProvider) {
    this.campaignRepositoryProvider = campaignRepositoryProvider;
  }

  @Override
  public CampaignGetUseCase get() {
    // Every call builds a new use case object. Whether the repository inside it is shared depends
    // on how the provider is bound.
    return newInstance(campaignRepositoryProvider.get());
  }

  public static CampaignGetUseCase_Factory create(
      Provider<CampaignRepository> campaignRepositoryProvider) {
    return new CampaignGetUseCase_Factory(campaignRepositoryProvider);
  }

  public static CampaignGetUseCase newInstance(CampaignRepository campaignRepository) {
    return new CampaignGetUseCase(campaignRepository);
  }
}
