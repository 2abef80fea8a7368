/*
 * Supplies CampaignParseUseCase objects to Dagger in the same way: the held provider yields a
 * CampaignRepository on each get, and newInstance passes it to the use case constructor.
 */
package it.jalbedex.app.domain.usecase.campaign;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CampaignParseUseCase_Factory implements Factory<CampaignParseUseCase> {
  private final Provider<CampaignRepository> campaignRepositoryProvider;

  public CampaignParseUseCase_Factory(Provider<CampaignRepository> campaignRepositoryProvider) {
    this.campaignRepositoryProvider = campaignRepositoryProvider;
  }

  @Override
  public CampaignParseUseCase get() {
    return newInstance(campaignRepositoryProvider.get());
  }

  public static CampaignParseUseCase_Factory create(
      Provider<CampaignRepository> campaignRepositoryProvider) {
    return new CampaignParseUseCase_Factory(campaignRepositoryProvider);
  }

  /**
   * Takes the repository directly, so code outside the injection graph can build the use case
   * without any provider.
   */
  public static CampaignParseUseCase newInstance(CampaignRepository campaignRepository) {
    return new CampaignParseUseCase(campaignRepository);
  }
}
