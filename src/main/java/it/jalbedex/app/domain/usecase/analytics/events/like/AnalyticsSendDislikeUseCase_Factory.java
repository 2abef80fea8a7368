/*
 * Creates AnalyticsSendDislikeUseCase objects for Dagger and passes each one the
 * LogAnalyticsEventUseCase resolved from the held provider. The provider is read inside get(), not
 * in the constructor. get() goes through the static newInstance, which can also be called directly
 * with a logger that is already built.
 */
package it.jalbedex.app.domain.usecase.analytics.events.like;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;

import javax.inject.Provider;

public final class AnalyticsSendDislikeUseCase_Factory implements Factory<AnalyticsSendDislikeUseCase> {
  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  public AnalyticsSendDislikeUseCase_Factory(
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider) {
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
  }

  /**
   * Queries the provider on every call, so each call returns a new use case object.
   */
  @Override
  public AnalyticsSendDislikeUseCase get() {
    return newInstance(logAnalyticsEventUseCaseProvider.get());
  }

  public static AnalyticsSendDislikeUseCase_Factory create(
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider) {
    return new AnalyticsSendDislikeUseCase_Factory(logAnalyticsEventUseCaseProvider);
  }

  public static AnalyticsSendDislikeUseCase newInstance(
      LogAnalyticsEventUseCase logAnalyticsEventUseCase) {
    return new AnalyticsSendDislikeUseCase(logAnalyticsEventUseCase);
  }
}
