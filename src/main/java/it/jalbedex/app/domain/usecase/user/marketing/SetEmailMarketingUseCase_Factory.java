/*
 * Builds SetEmailMarketingUseCase objects for Dagger from a repository provider and a
 * GetUserTokenUseCase provider. The constructor or create() stores both providers, and each get()
 * asks each provider for a value and passes them to newInstance in the constructor's argument
 * order.
 */
package it.jalbedex.app.domain.usecase.user.marketing;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class SetEmailMarketingUseCase_Factory implements Factory<SetEmailMarketingUseCase> {
  private final Provider<UserMarketingRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  public SetEmailMarketingUseCase_Factory(Provider<UserMarketingRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
  }

  @Override
  public SetEmailMarketingUseCase get() {
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get());
  }

  public static SetEmailMarketingUseCase_Factory create(
      Provider<UserMarketingRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider) {
    return new SetEmailMarketingUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider);
  }

  /**
   * newInstance lets code that already holds both dependencies build the use case directly,
   * without going through providers.
   */
  public static SetEmailMarketingUseCase newInstance(UserMarketingRepository repository,
      GetUserTokenUseCase getUserTokenUseCase) {
    return new SetEmailMarketingUseCase(repository, getUserTokenUseCase);
  }
}
