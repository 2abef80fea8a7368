/*
 * Builds GetActiveSubscriptionPurchaseUseCase objects whose only dependency is an
 * ActiveSubscriptionPurchaseRepository. The repository is fetched from the stored provider each
 * time get runs and passed to newInstance.
 */
package it.jalbedex.app.domain.usecase.subscriptions.active.purchase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetActiveSubscriptionPurchaseUseCase_Factory implements Factory<GetActiveSubscriptionPurchaseUseCase> {
  private final Provider<ActiveSubscriptionPurchaseRepository> repositoryProvider;

  public GetActiveSubscriptionPurchaseUseCase_Factory(
      Provider<ActiveSubscriptionPurchaseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetActiveSubscriptionPurchaseUseCase get() {
    // Every call creates a new use case. The static newInstance gives the same result when the
    // caller already holds a repository.
    return newInstance(repositoryProvider.get());
  }

  public static GetActiveSubscriptionPurchaseUseCase_Factory create(
      Provider<ActiveSubscriptionPurchaseRepository> repositoryProvider) {
    return new GetActiveSubscriptionPurchaseUseCase_Factory(repositoryProvider);
  }

  public static GetActiveSubscriptionPurchaseUseCase newInstance(
      ActiveSubscriptionPurchaseRepository repository) {
    return new GetActiveSubscriptionPurchaseUseCase(repository);
  }
}
