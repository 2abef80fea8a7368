/*
 * Builds NeedSubscriptionExpiredPopUseCase objects for Dagger from a SubscriptionPopUpRepository
 * provider and a GetUserSubscriptionsUseCase provider. Each get() resolves both and forwards them
 * to newInstance, which passes them straight to the use case constructor; create is a static
 * shorthand for the constructor.
 */
package it.jalbedex.app.domain.usecase.popup.subscription;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.subscriptions.user.GetUserSubscriptionsUseCase;

import javax.inject.Provider;

public final class NeedSubscriptionExpiredPopUseCase_Factory implements Factory<NeedSubscriptionExpiredPopUseCase> {
  private final Provider<SubscriptionPopUpRepository> repositoryProvider;

  private final Provider<GetUserSubscriptionsUseCase> getUserSubscriptionsUseCaseProvider;

  public NeedSubscriptionExpiredPopUseCase_Factory(
      Provider<SubscriptionPopUpRepository> repositoryProvider,
      Provider<GetUserSubscriptionsUseCase> getUserSubscriptionsUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserSubscriptionsUseCaseProvider = getUserSubscriptionsUseCaseProvider;
  }

  @Override
  public NeedSubscriptionExpiredPopUseCase get() {
    // Both providers are consulted on every call, repository first, so each call yields a
    // separately constructed use case.
    return newInstance(repositoryProvider.get(), getUserSubscriptionsUseCaseProvider.get());
  }

  public static NeedSubscriptionExpiredPopUseCase_Factory create(
      Provider<SubscriptionPopUpRepository> repositoryProvider,
      Provider<GetUserSubscriptionsUseCase> getUserSubscriptionsUseCaseProvider) {
    return new NeedSubscriptionExpiredPopUseCase_Factory(repositoryProvider, getUserSubscriptionsUseCaseProvider);
  }

  /**
   * Takes ready-made dependencies, so callers can skip providers; the argument order must match
   * the use case constructor, since values are forwarded positionally.
   */
  public static NeedSubscriptionExpiredPopUseCase newInstance(
      SubscriptionPopUpRepository repository,
      GetUserSubscriptionsUseCase getUserSubscriptionsUseCase) {
    return new NeedSubscriptionExpiredPopUseCase(repository, getUserSubscriptionsUseCase);
  }
}
