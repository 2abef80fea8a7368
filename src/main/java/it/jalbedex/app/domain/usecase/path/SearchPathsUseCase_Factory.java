/*
 * Produces SearchPathsUseCase objects for Dagger from three providers: a PathRepository, a
 * GetUserTokenUseCase and a GetContentLanguageUseCase. create keeps the providers in final fields.
 * get resolves each one and hands the results to newInstance, which calls the constructor.
 * Dependencies are therefore looked up once per get call, not when the factory is made.
 */
package it.jalbedex.app.domain.usecase.path;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class SearchPathsUseCase_Factory implements Factory<SearchPathsUseCase> {
  private final Provider<PathRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public SearchPathsUseCase_Factory(Provider<PathRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public SearchPathsUseCase get() {
    // Order of resolution follows the constructor parameters. Each call yields a distinct
    // SearchPathsUseCase.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static SearchPathsUseCase_Factory create(Provider<PathRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new SearchPathsUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * Usable without the factory when the repository and the two use cases are already available.
   */
  public static SearchPathsUseCase newInstance(PathRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    return new SearchPathsUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
