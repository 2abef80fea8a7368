/*
 * Supplies GetPathDetailUseCase to Dagger. It holds providers for a PathRepository, a
 * GetUserTokenUseCase and a GetContentLanguageUseCase, and resolves all three only when get is
 * called. get delegates construction to the static newInstance, so the factory and any direct
 * caller build the object the same way. create is the entry point for obtaining the factory
 * itself.
 */
package it.jalbedex.app.domain.usecase.path;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetPathDetailUseCase_Factory implements Factory<GetPathDetailUseCase> {
  private final Provider<PathRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetPathDetailUseCase_Factory(Provider<PathRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetPathDetailUseCase get() {
    // Returns a new GetPathDetailUseCase on each call, built from whatever the three providers
    // return at that moment.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  /**
   * Wraps the given providers without calling them, so an unfinished dependency graph is fine at
   * this point.
   */
  public static GetPathDetailUseCase_Factory create(Provider<PathRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetPathDetailUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  public static GetPathDetailUseCase newInstance(PathRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetPathDetailUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
