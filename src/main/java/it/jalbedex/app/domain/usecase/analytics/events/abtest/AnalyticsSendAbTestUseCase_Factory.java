/*
 * Supplies AnalyticsSendAbTestUseCase instances to Dagger and wires in the
 * LogAnalyticsEventUseCase taken from a stored provider. The constructor only keeps the provider,
 * and resolution happens when get() runs. get() delegates to newInstance, so both paths build the
 * use case the same way.
 */
package it.jalbedex.app.domain.usecase.analytics.events.abtest;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;

import javax.inject.Provider;

public final class AnalyticsSendAbTestUseCase_Factory implements Factory<AnalyticsSendAbTestUseCase> {
  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  public AnalyticsSendAbTestUseCase_Factory(
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider) {
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
  }

  @Override
  public AnalyticsSendAbTestUseCase get() {
    return newInstance(logAnalyticsEventUseCaseProvider.get());
  }

  /**
   * Static entry point that does the same as calling the constructor with this provider.
   */
  public static AnalyticsSendAbTestUseCase_Factory create(
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider) {
    return new AnalyticsSendAbTestUseCase_Factory(logAnalyticsEventUseCaseProvider);
  }

  public static AnalyticsSendAbTestUseCase newInstance(
      LogAnalyticsEventUseCase logAnalyticsEventUseCase) {
    return new AnalyticsSendAbTestUseCase(logAnalyticsEventUseCase);
  }
}
