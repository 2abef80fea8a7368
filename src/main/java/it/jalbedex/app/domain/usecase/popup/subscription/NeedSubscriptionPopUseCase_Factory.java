/*
 * Produces NeedSubscriptionPopUseCase objects for Dagger; the stored SubscriptionPopUpRepository
 * provider is asked for a repository on each get(), which newInstance passes to the use case
 * constructor.
 */
package it.jalbedex.app.domain.usecase.popup.subscription;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NeedSubscriptionPopUseCase_Factory implements Factory<NeedSubscriptionPopUseCase> {
  private final Provider<SubscriptionPopUpRepository> repositoryProvider;

  public NeedSubscriptionPopUseCase_Factory(
      Provider<SubscriptionPopUpRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NeedSubscriptionPopUseCase get() {
    // No instance is kept, so every call constructs a new use case.
    return newInstance(repositoryProvider.get());
  }

  public static NeedSubscriptionPopUseCase_Factory create(
      Provider<SubscriptionPopUpRepository> repositoryProvider) {
    return new NeedSubscriptionPopUseCase_Factory(repositoryProvider);
  }

  /**
   * Builds the use case directly from a repository the caller already has, bypassing the provider.
   */
  public static NeedSubscriptionPopUseCase newInstance(SubscriptionPopUpRepository repository) {
    return new NeedSubscriptionPopUseCase(repository);
  }
}
