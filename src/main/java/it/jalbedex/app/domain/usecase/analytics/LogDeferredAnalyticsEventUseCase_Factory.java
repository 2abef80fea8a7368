/*
 * Produces LogDeferredAnalyticsEventUseCase objects for Dagger from an AnalyticsRepository and a
 * GetUserTokenUseCase. The providers are stored at construction and resolved only inside get,
 * whose results go through newInstance into the use case constructor.
 */
package it.jalbedex.app.domain.usecase.analytics;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class LogDeferredAnalyticsEventUseCase_Factory implements Factory<LogDeferredAnalyticsEventUseCase> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<GetUserTokenUseCase> getTokenUseCaseProvider;

  public LogDeferredAnalyticsEventUseCase_Factory(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<GetUserTokenUseCase> getTokenUseCaseProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.getTokenUseCaseProvider = getTokenUseCaseProvider;
  }

  @Override
  public LogDeferredAnalyticsEventUseCase get() {
    return newInstance(analyticsRepositoryProvider.get(), getTokenUseCaseProvider.get());
  }

  public static LogDeferredAnalyticsEventUseCase_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<GetUserTokenUseCase> getTokenUseCaseProvider) {
    return new LogDeferredAnalyticsEventUseCase_Factory(analyticsRepositoryProvider, getTokenUseCaseProvider);
  }

  /**
   * Callers holding both dependencies can call this directly and skip the providers; the arguments
   * reach the constructor unchanged, with nothing checked in between.
   */
  public static LogDeferredAnalyticsEventUseCase newInstance(
      AnalyticsRepository analyticsRepository, GetUserTokenUseCase getTokenUseCase) {
    return new LogDeferredAnalyticsEventUseCase(analyticsRepository, getTokenUseCase);
  }
}
