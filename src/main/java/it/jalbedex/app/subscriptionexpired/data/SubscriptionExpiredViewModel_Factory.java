/*
 * Builds SubscriptionExpiredViewModel instances for Dagger. The constructor only stores two
 * providers. Each get() pulls one fresh dependency from each provider and passes them to
 * newInstance, which calls the view model constructor. create() is the static entry point that
 * wires the providers in, and newInstance can be called directly when the dependencies are already
 * resolved.
 */
package it.jalbedex.app.subscriptionexpired.data;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;

import javax.inject.Provider;

public final class SubscriptionExpiredViewModel_Factory implements Factory<SubscriptionExpiredViewModel> {
  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  public SubscriptionExpiredViewModel_Factory(
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider) {
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
  }

  @Override
  public SubscriptionExpiredViewModel get() {
    // Both providers are asked again on every call, so whether two view models share a use case
    // depends on that binding's scope, not on this class.
    return newInstance(logAnalyticsEventUseCaseProvider.get(), logScreenUseCaseProvider.get());
  }

  public static SubscriptionExpiredViewModel_Factory create(
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider) {
    return new SubscriptionExpiredViewModel_Factory(logAnalyticsEventUseCaseProvider, logScreenUseCaseProvider);
  }

  public static SubscriptionExpiredViewModel newInstance(LogAnalyticsEventUseCase logAnalyticsEventUseCase,
      LogScreenUseCase logScreenUseCase) {
    return new SubscriptionExpiredViewModel(logAnalyticsEventUseCase, logScreenUseCase);
  }
}
