/*
 * Builds ActivateSubscriptionUseCase objects from a SubscriptionActivationRepository provider and
 * a GetUserTokenUseCase provider. Both providers are stored at construction and queried only
 * inside get, which takes one value from each and passes them to newInstance for the use case
 * constructor.
 */
package it.jalbedex.app.domain.usecase.subscriptions.activation;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class ActivateSubscriptionUseCase_Factory implements Factory<ActivateSubscriptionUseCase> {
  private final Provider<SubscriptionActivationRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  public ActivateSubscriptionUseCase_Factory(
      Provider<SubscriptionActivationRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
  }

  @Override
  public ActivateSubscriptionUseCase get() {
    // The values are fetched here and not in the constructor, so they are resolved each time a use
    // case is requested, not when the factory is created.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get());
  }

  public static ActivateSubscriptionUseCase_Factory create(
      Provider<SubscriptionActivationRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider) {
    return new ActivateSubscriptionUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider);
  }

  public static ActivateSubscriptionUseCase newInstance(SubscriptionActivationRepository repository,
      GetUserTokenUseCase getUserTokenUseCase) {
    return new ActivateSubscriptionUseCase(repository, getUserTokenUseCase);
  }
}
