/*
 * Builds LogNewAnalyticsEventUseCase for Dagger in the same shape as the LogAnalyticsEventUseCase
 * factory beside it. It uses a NewAnalyticsRepository provider in place of AnalyticsRepository.
 * The user-token and campaign providers have the same types in both factories, so the two use
 * cases differ in the constructor only by the repository they take.
 */
package it.jalbedex.app.domain.usecase.analytics;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.campaign.CampaignGetUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class LogNewAnalyticsEventUseCase_Factory implements Factory<LogNewAnalyticsEventUseCase> {
  private final Provider<NewAnalyticsRepository> newAnalyticsRepositoryProvider;

  private final Provider<GetUserTokenUseCase> getTokenUseCaseProvider;

  private final Provider<CampaignGetUseCase> getCampaignUseCaseProvider;

  public LogNewAnalyticsEventUseCase_Factory(
      Provider<NewAnalyticsRepository> newAnalyticsRepositoryProvider,
      Provider<GetUserTokenUseCase> getTokenUseCaseProvider,
      Provider<CampaignGetUseCase> getCampaignUseCaseProvider) {
    this.newAnalyticsRepositoryProvider = newAnalyticsRepositoryProvider;
    this.getTokenUseCaseProvider = getTokenUseCaseProvider;
    this.getCampaignUseCaseProvider = getCampaignUseCaseProvider;
  }

  @Override
  public LogNewAnalyticsEventUseCase get() {
    // Each call resolves all three providers, repository first, and constructs a new use case; the
    // factory caches nothing.
    return newInstance(newAnalyticsRepositoryProvider.get(), getTokenUseCaseProvider.get(), getCampaignUseCaseProvider.get());
  }

  public static LogNewAnalyticsEventUseCase_Factory create(
      Provider<NewAnalyticsRepository> newAnalyticsRepositoryProvider,
      Provider<GetUserTokenUseCase> getTokenUseCaseProvider,
      Provider<CampaignGetUseCase> getCampaignUseCaseProvider) {
    return new LogNewAnalyticsEventUseCase_Factory(newAnalyticsRepositoryProvider, getTokenUseCaseProvider, getCampaignUseCaseProvider);
  }

  /**
   * Lets callers that hold ready dependencies bypass the providers. The argument order must match
   * the LogNewAnalyticsEventUseCase constructor: repository, token use case, campaign use case.
   */
  public static LogNewAnalyticsEventUseCase newInstance(
      NewAnalyticsRepository newAnalyticsRepository, GetUserTokenUseCase getTokenUseCase,
      CampaignGetUseCase getCampaignUseCase) {
    return new LogNewAnalyticsEventUseCase(newAnalyticsRepository, getTokenUseCase, getCampaignUseCase);
  }
}
