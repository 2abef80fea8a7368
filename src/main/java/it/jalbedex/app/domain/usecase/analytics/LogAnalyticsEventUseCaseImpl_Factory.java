/*
 * Builds LogAnalyticsEventUseCaseImpl objects for Dagger from four providers: the
 * AnalyticsRepository, GetUserTokenUseCase, CampaignGetUseCase and an Android Context. The
 * providers are kept from construction and resolved on each get call, then passed in that order to
 * newInstance, which calls the use case constructor.
 */
package it.jalbedex.app.domain.usecase.analytics;

import android.content.Context;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.campaign.CampaignGetUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class LogAnalyticsEventUseCaseImpl_Factory implements Factory<LogAnalyticsEventUseCaseImpl> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<GetUserTokenUseCase> getTokenUseCaseProvider;

  private final Provider<CampaignGetUseCase> getCampaignUseCaseProvider;

  /**
   * The Context is supplied like any other dependency; which Context the binding yields is decided
   * by the dependency graph, not by this factory.
   */
  private final Provider<Context> contextProvider;

  public LogAnalyticsEventUseCaseImpl_Factory(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<GetUserTokenUseCase> getTokenUseCaseProvider,
      Provider<CampaignGetUseCase> getCampaignUseCaseProvider, Provider<Context> contextProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.getTokenUseCaseProvider = getTokenUseCaseProvider;
    this.getCampaignUseCaseProvider = getCampaignUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LogAnalyticsEventUseCaseImpl get() {
    // Four lookups happen per call, in field order, and a new use case is returned each time;
    // changing the constructor's parameter order needs the same change here and in newInstance.
    return newInstance(analyticsRepositoryProvider.get(), getTokenUseCaseProvider.get(), getCampaignUseCaseProvider.get(), contextProvider.get());
  }

  public static LogAnalyticsEventUseCaseImpl_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<GetUserTokenUseCase> getTokenUseCaseProvider,
      Provider<CampaignGetUseCase> getCampaignUseCaseProvider, Provider<Context> contextProvider) {
    return new LogAnalyticsEventUseCaseImpl_Factory(analyticsRepositoryProvider, getTokenUseCaseProvider, getCampaignUseCaseProvider, contextProvider);
  }

  public static LogAnalyticsEventUseCaseImpl newInstance(AnalyticsRepository analyticsRepository,
      GetUserTokenUseCase getTokenUseCase, CampaignGetUseCase getCampaignUseCase, Context context) {
    return new LogAnalyticsEventUseCaseImpl(analyticsRepository, getTokenUseCase, getCampaignUseCase, context);
  }
}
