/*
 * Builds ResetPendingSubscriptionLastCheckUseCase objects whose only dependency is a
 * PendingSubscriptionRepository. The repository is pulled from the stored provider on each get
 * call and handed to newInstance.
 */
package it.jalbedex.app.domain.usecase.subscriptions.pending.pending;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetPendingSubscriptionLastCheckUseCase_Factory implements Factory<ResetPendingSubscriptionLastCheckUseCase> {
  private final Provider<PendingSubscriptionRepository> repositoryProvider;

  public ResetPendingSubscriptionLastCheckUseCase_Factory(
      Provider<PendingSubscriptionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ResetPendingSubscriptionLastCheckUseCase get() {
    // A new use case is made per call. The static newInstance does the same when the caller
    // already has a repository.
    return newInstance(repositoryProvider.get());
  }

  public static ResetPendingSubscriptionLastCheckUseCase_Factory create(
      Provider<PendingSubscriptionRepository> repositoryProvider) {
    return new ResetPendingSubscriptionLastCheckUseCase_Factory(repositoryProvider);
  }

  public static ResetPendingSubscriptionLastCheckUseCase newInstance(
      PendingSubscriptionRepository repository) {
    return new ResetPendingSubscriptionLastCheckUseCase(repository);
  }
}
