/*
 * Creates PurchaseSubscriptionUseCase objects for Dagger from three providers: a
 * SubscriptionPurchaseRepository, a GetUserTokenUseCase and a LogAnalyticsEventUseCase. get()
 * resolves them in that order and forwards them to newInstance, which calls the use case
 * constructor. The final provider fields are the only state, so one factory can serve many get()
 * calls.
 */
package it.jalbedex.app.domain.usecase.subscriptions.purchase;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class PurchaseSubscriptionUseCase_Factory implements Factory<PurchaseSubscriptionUseCase> {
  private final Provider<SubscriptionPurchaseRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  public PurchaseSubscriptionUseCase_Factory(
      Provider<SubscriptionPurchaseRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
  }

  @Override
  public PurchaseSubscriptionUseCase get() {
    // Every call constructs a new PurchaseSubscriptionUseCase; no instance is kept for reuse.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), logAnalyticsEventUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same providers in the same order.
   */
  public static PurchaseSubscriptionUseCase_Factory create(
      Provider<SubscriptionPurchaseRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider) {
    return new PurchaseSubscriptionUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, logAnalyticsEventUseCaseProvider);
  }

  /**
   * Passes the arguments straight through by position, so their order must follow the use case
   * constructor.
   */
  public static PurchaseSubscriptionUseCase newInstance(SubscriptionPurchaseRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, LogAnalyticsEventUseCase logAnalyticsEventUseCase) {
    return new PurchaseSubscriptionUseCase(repository, getUserTokenUseCase, logAnalyticsEventUseCase);
  }
}
