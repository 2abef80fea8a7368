/*
 * Builds GetPathsFeaturedUseCase objects for Dagger. It stores providers for a PathRepository, a
 * GetUserTokenUseCase and a GetContentLanguageUseCase, created through the static create method.
 * On each get the three providers are asked for values in that order, and newInstance passes them
 * unchanged to the use case constructor. The same three-dependency layout is used by the other
 * path use case factories in this package.
 */
package it.jalbedex.app.domain.usecase.path;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetPathsFeaturedUseCase_Factory implements Factory<GetPathsFeaturedUseCase> {
  private final Provider<PathRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetPathsFeaturedUseCase_Factory(Provider<PathRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetPathsFeaturedUseCase get() {
    // Nothing is cached here: every call resolves the providers again and constructs a separate
    // use case.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetPathsFeaturedUseCase_Factory create(Provider<PathRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetPathsFeaturedUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * Direct construction path, shared by get and by callers that bypass the providers.
   */
  public static GetPathsFeaturedUseCase newInstance(PathRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetPathsFeaturedUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
