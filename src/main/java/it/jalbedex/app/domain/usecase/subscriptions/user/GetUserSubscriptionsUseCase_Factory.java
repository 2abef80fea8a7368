/*
 * Builds GetUserSubscriptionsUseCase objects for Dagger by combining a GetUserTokenUseCase and a
 * SubscriptionUserRepository, each taken from its own stored provider. get() fetches both and
 * passes them to newInstance, which calls the use case constructor. Nothing is cached, so each
 * get() returns a new use case.
 */
package it.jalbedex.app.domain.usecase.subscriptions.user;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetUserSubscriptionsUseCase_Factory implements Factory<GetUserSubscriptionsUseCase> {
  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<SubscriptionUserRepository> subscriptionUserRepositoryProvider;

  public GetUserSubscriptionsUseCase_Factory(
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<SubscriptionUserRepository> subscriptionUserRepositoryProvider) {
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.subscriptionUserRepositoryProvider = subscriptionUserRepositoryProvider;
  }

  /**
   * The token provider is queried before the repository provider because Java evaluates call
   * arguments left to right.
   */
  @Override
  public GetUserSubscriptionsUseCase get() {
    return newInstance(getUserTokenUseCaseProvider.get(), subscriptionUserRepositoryProvider.get());
  }

  public static GetUserSubscriptionsUseCase_Factory create(
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<SubscriptionUserRepository> subscriptionUserRepositoryProvider) {
    return new GetUserSubscriptionsUseCase_Factory(getUserTokenUseCaseProvider, subscriptionUserRepositoryProvider);
  }

  /**
   * Usable without providers when both dependencies are already at hand.
   */
  public static GetUserSubscriptionsUseCase newInstance(GetUserTokenUseCase getUserTokenUseCase,
      SubscriptionUserRepository subscriptionUserRepository) {
    return new GetUserSubscriptionsUseCase(getUserTokenUseCase, subscriptionUserRepository);
  }
}
