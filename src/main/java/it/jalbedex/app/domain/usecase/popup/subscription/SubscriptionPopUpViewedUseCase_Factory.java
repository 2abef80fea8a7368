/*
 * Creates SubscriptionPopUpViewedUseCase objects for Dagger by holding a
 * SubscriptionPopUpRepository provider and, on each get(), resolving a repository and handing it
 * to newInstance.
 */
package it.jalbedex.app.domain.usecase.popup.subscription;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionPopUpViewedUseCase_Factory implements Factory<SubscriptionPopUpViewedUseCase> {
  private final Provider<SubscriptionPopUpRepository> repositoryProvider;

  public SubscriptionPopUpViewedUseCase_Factory(
      Provider<SubscriptionPopUpRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SubscriptionPopUpViewedUseCase get() {
    // The provider is queried again on every call and the result is not cached, so each call
    // returns a distinct use case.
    return newInstance(repositoryProvider.get());
  }

  public static SubscriptionPopUpViewedUseCase_Factory create(
      Provider<SubscriptionPopUpRepository> repositoryProvider) {
    return new SubscriptionPopUpViewedUseCase_Factory(repositoryProvider);
  }

  /**
   * Lets a caller holding a repository construct the use case without going through a provider.
   */
  public static SubscriptionPopUpViewedUseCase newInstance(
      SubscriptionPopUpRepository repository) {
    return new SubscriptionPopUpViewedUseCase(repository);
  }
}
