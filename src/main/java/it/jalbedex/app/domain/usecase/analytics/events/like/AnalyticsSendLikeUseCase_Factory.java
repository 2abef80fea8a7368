/*
 * Produces AnalyticsSendLikeUseCase objects for Dagger from one LogAnalyticsEventUseCase
 * dependency. The constructor and create only store the provider. get() resolves it and passes the
 * result to newInstance, which makes the actual new call.
 */
package it.jalbedex.app.domain.usecase.analytics.events.like;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;

import javax.inject.Provider;

public final class AnalyticsSendLikeUseCase_Factory implements Factory<AnalyticsSendLikeUseCase> {
  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  public AnalyticsSendLikeUseCase_Factory(
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider) {
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
  }

  @Override
  public AnalyticsSendLikeUseCase get() {
    return newInstance(logAnalyticsEventUseCaseProvider.get());
  }

  public static AnalyticsSendLikeUseCase_Factory create(
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider) {
    return new AnalyticsSendLikeUseCase_Factory(logAnalyticsEventUseCaseProvider);
  }

  /**
   * Works without any provider, for example when a test passes in a logger it built itself.
   */
  public static AnalyticsSendLikeUseCase newInstance(
      LogAnalyticsEventUseCase logAnalyticsEventUseCase) {
    return new AnalyticsSendLikeUseCase(logAnalyticsEventUseCase);
  }
}
