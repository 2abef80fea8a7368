/*
 * Builds GetAllSubscriptionsUseCase objects for Dagger: get() pulls a GetUserTokenUseCase and a
 * SubscriptionAllRepository from the two stored providers and hands them to newInstance, which
 * calls the use case constructor. The factory keeps no state beyond these providers and caches
 * nothing, so each get() yields a new use case.
 */
package it.jalbedex.app.domain.usecase.subscriptions.plans.all;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetAllSubscriptionsUseCase_Factory implements Factory<GetAllSubscriptionsUseCase> {
  /**
   * Asked first in get(), since Java evaluates call arguments left to right.
   */
  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<SubscriptionAllRepository> repositoryProvider;

  public GetAllSubscriptionsUseCase_Factory(
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<SubscriptionAllRepository> repositoryProvider) {
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetAllSubscriptionsUseCase get() {
    return newInstance(getUserTokenUseCaseProvider.get(), repositoryProvider.get());
  }

  public static GetAllSubscriptionsUseCase_Factory create(
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<SubscriptionAllRepository> repositoryProvider) {
    return new GetAllSubscriptionsUseCase_Factory(getUserTokenUseCaseProvider, repositoryProvider);
  }

  /**
   * Takes ready dependencies positionally, in the use case constructor's order, and bypasses the
   * providers.
   */
  public static GetAllSubscriptionsUseCase newInstance(GetUserTokenUseCase getUserTokenUseCase,
      SubscriptionAllRepository repository) {
    return new GetAllSubscriptionsUseCase(getUserTokenUseCase, repository);
  }
}
