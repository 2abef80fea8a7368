/*
 * Builds GetBooksOthersUseCase objects for Dagger from three providers: a PathRepository, a
 * GetUserTokenUseCase and a GetContentLanguageUseCase. create only wraps the providers in a
 * factory. Each later get call pulls one value from every provider, in that order, and passes them
 * to newInstance, which runs the constructor. newInstance can also be called on its own when the
 * three dependencies are already built.
 */
package it.jalbedex.app.domain.usecase.path;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetBooksOthersUseCase_Factory implements Factory<GetBooksOthersUseCase> {
  /**
   * Providers are kept instead of their values, so nothing is resolved until get runs.
   */
  private final Provider<PathRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetBooksOthersUseCase_Factory(Provider<PathRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetBooksOthersUseCase get() {
    // Each call queries all three providers again and returns a new use case. Whether the
    // arguments are shared between calls depends on how the providers are scoped.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetBooksOthersUseCase_Factory create(
      Provider<PathRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetBooksOthersUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  public static GetBooksOthersUseCase newInstance(PathRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetBooksOthersUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
