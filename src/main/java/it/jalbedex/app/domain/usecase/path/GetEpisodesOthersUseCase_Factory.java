/*
 * Creates GetEpisodesOthersUseCase objects for Dagger by combining a PathRepository, a
 * GetUserTokenUseCase and a GetContentLanguageUseCase. Dagger obtains the factory through create,
 * which keeps the three providers. Each get call then resolves them and builds the use case
 * through newInstance. Code that already holds the dependencies can skip the providers and call
 * newInstance directly.
 */
package it.jalbedex.app.domain.usecase.path;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetEpisodesOthersUseCase_Factory implements Factory<GetEpisodesOthersUseCase> {
  private final Provider<PathRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetEpisodesOthersUseCase_Factory(Provider<PathRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetEpisodesOthersUseCase get() {
    // Providers are resolved in declaration order on every call. If one of them throws, no use
    // case is built and later providers are not reached.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetEpisodesOthersUseCase_Factory create(
      Provider<PathRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetEpisodesOthersUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * Has no state of its own. It is the single place where the constructor is called, for both get
   * and direct callers.
   */
  public static GetEpisodesOthersUseCase newInstance(PathRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetEpisodesOthersUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
