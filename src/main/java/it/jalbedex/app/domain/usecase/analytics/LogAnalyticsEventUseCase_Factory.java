/*
 * Builds LogAnalyticsEventUseCase for Dagger from providers of the analytics repository, the
 * user-token use case and the campaign use case. create stores them, and get resolves all three
 * and calls newInstance, which constructs the concrete class directly.
 */
package it.jalbedex.app.domain.usecase.analytics;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.campaign.CampaignGetUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class LogAnalyticsEventUseCase_Factory implements Factory<LogAnalyticsEventUseCase> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<GetUserTokenUseCase> getTokenUseCaseProvider;

  private final Provider<CampaignGetUseCase> getCampaignUseCaseProvider;

  public LogAnalyticsEventUseCase_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<GetUserTokenUseCase> getTokenUseCaseProvider,
      Provider<CampaignGetUseCase> getCampaignUseCaseProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.getTokenUseCaseProvider = getTokenUseCaseProvider;
    this.getCampaignUseCaseProvider = getCampaignUseCaseProvider;
  }

  @Override
  public LogAnalyticsEventUseCase get() {
    // Each call resolves the three providers in constructor order and returns a new use-case
    // instance: the repository comes first, then the token and campaign use cases.
    return newInstance(analyticsRepositoryProvider.get(), getTokenUseCaseProvider.get(), getCampaignUseCaseProvider.get());
  }

  public static LogAnalyticsEventUseCase_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<GetUserTokenUseCase> getTokenUseCaseProvider,
      Provider<CampaignGetUseCase> getCampaignUseCaseProvider) {
    return new LogAnalyticsEventUseCase_Factory(analyticsRepositoryProvider, getTokenUseCaseProvider, getCampaignUseCaseProvider);
  }

  /**
   * Takes already-built dependencies and forwards them unchanged to the constructor, bypassing the
   * providers; get is its only caller shown.
   */
  public static LogAnalyticsEventUseCase newInstance(AnalyticsRepository analyticsRepository,
      GetUserTokenUseCase getTokenUseCase, CampaignGetUseCase getCampaignUseCase) {
    return new LogAnalyticsEventUseCase(analyticsRepository, getTokenUseCase, getCampaignUseCase);
  }
}
