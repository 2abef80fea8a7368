/*
 * Builds AnalyticsSendAbstractBackgroundColorChangedUseCase objects for Dagger from a single
 * LogAnalyticsEventUseCase dependency. The constructor only stores the provider, and the provider
 * is resolved each time get() runs. get() hands the resolved logger to newInstance, and create is
 * a static wrapper around the constructor.
 */
package it.jalbedex.app.domain.usecase.analytics.events.abstracts;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;

import javax.inject.Provider;

public final class AnalyticsSendAbstractBackgroundColorChangedUseCase_Factory implements Factory<AnalyticsSendAbstractBackgroundColorChangedUseCase> {
  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  public AnalyticsSendAbstractBackgroundColorChangedUseCase_Factory(
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider) {
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
  }

  /**
   * Each call builds a new use case object with new, so callers get separate instances even when
   * the provider returns the same logger.
   */
  @Override
  public AnalyticsSendAbstractBackgroundColorChangedUseCase get() {
    return newInstance(logAnalyticsEventUseCaseProvider.get());
  }

  public static AnalyticsSendAbstractBackgroundColorChangedUseCase_Factory create(
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider) {
    return new AnalyticsSendAbstractBackgroundColorChangedUseCase_Factory(logAnalyticsEventUseCaseProvider);
  }

  /**
   * Lets code outside the injection graph pass the logger in directly, without any provider.
   */
  public static AnalyticsSendAbstractBackgroundColorChangedUseCase newInstance(LogAnalyticsEventUseCase logAnalyticsEventUseCase) {
    return new AnalyticsSendAbstractBackgroundColorChangedUseCase(logAnalyticsEventUseCase);
  }
}
