/*
 * Supplies AnalyticsSendCheckoutViewedUseCase instances to Dagger. create stores a provider of
 * LogAnalyticsEventUseCase, and each get resolves that provider once and hands the logger to
 * newInstance, which does the construction.
 */
package it.jalbedex.app.domain.usecase.analytics.events.checkout;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;

import javax.inject.Provider;

public final class AnalyticsSendCheckoutViewedUseCase_Factory implements Factory<AnalyticsSendCheckoutViewedUseCase> {
  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  public AnalyticsSendCheckoutViewedUseCase_Factory(
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider) {
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
  }

  @Override
  public AnalyticsSendCheckoutViewedUseCase get() {
    return newInstance(logAnalyticsEventUseCaseProvider.get());
  }

  public static AnalyticsSendCheckoutViewedUseCase_Factory create(
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider) {
    return new AnalyticsSendCheckoutViewedUseCase_Factory(logAnalyticsEventUseCaseProvider);
  }

  /**
   * Static, so a caller that already holds a LogAnalyticsEventUseCase can build the use case
   * without a provider or a factory instance.
   */
  public static AnalyticsSendCheckoutViewedUseCase newInstance(
      LogAnalyticsEventUseCase logAnalyticsEventUseCase) {
    return new AnalyticsSendCheckoutViewedUseCase(logAnalyticsEventUseCase);
  }
}
