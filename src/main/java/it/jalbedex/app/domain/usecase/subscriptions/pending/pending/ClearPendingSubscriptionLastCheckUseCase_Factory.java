/*
 * Builds ClearPendingSubscriptionLastCheckUseCase objects whose only dependency is a
 * PendingSubscriptionRepository. The repository is taken from the stored provider on each get call
 * and passed to newInstance.
 */
package it.jalbedex.app.domain.usecase.subscriptions.pending.pending;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearPendingSubscriptionLastCheckUseCase_Factory implements Factory<ClearPendingSubscriptionLastCheckUseCase> {
  private final Provider<PendingSubscriptionRepository> repositoryProvider;

  public ClearPendingSubscriptionLastCheckUseCase_Factory(
      Provider<PendingSubscriptionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ClearPendingSubscriptionLastCheckUseCase get() {
    // Each call yields a new use case. The repository is obtained at this point, so the provider
    // is not queried when the factory is created.
    return newInstance(repositoryProvider.get());
  }

  public static ClearPendingSubscriptionLastCheckUseCase_Factory create(
      Provider<PendingSubscriptionRepository> repositoryProvider) {
    return new ClearPendingSubscriptionLastCheckUseCase_Factory(repositoryProvider);
  }

  public static ClearPendingSubscriptionLastCheckUseCase newInstance(
      PendingSubscriptionRepository repository) {
    return new ClearPendingSubscriptionLastCheckUseCase(repository);
  }
}
