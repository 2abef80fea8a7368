/*
 * Supplies AnalyticsSendCheckoutClosedUseCase instances to Dagger. The factory holds a provider of
 * LogAnalyticsEventUseCase, and get resolves that provider and passes the result to newInstance,
 * the only place the constructor is called.
 */
package it.jalbedex.app.domain.usecase.analytics.events.checkout;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;

import javax.inject.Provider;

public final class AnalyticsSendCheckoutClosedUseCase_Factory implements Factory<AnalyticsSendCheckoutClosedUseCase> {
  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  public AnalyticsSendCheckoutClosedUseCase_Factory(
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider) {
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
  }

  @Override
  public AnalyticsSendCheckoutClosedUseCase get() {
    // The provider is asked again on every call, so whether two use cases share one logger depends
    // on how that provider is bound.
    return newInstance(logAnalyticsEventUseCaseProvider.get());
  }

  public static AnalyticsSendCheckoutClosedUseCase_Factory create(
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider) {
    return new AnalyticsSendCheckoutClosedUseCase_Factory(logAnalyticsEventUseCaseProvider);
  }

  public static AnalyticsSendCheckoutClosedUseCase newInstance(
      LogAnalyticsEventUseCase logAnalyticsEventUseCase) {
    return new AnalyticsSendCheckoutClosedUseCase(logAnalyticsEventUseCase);
  }
}
