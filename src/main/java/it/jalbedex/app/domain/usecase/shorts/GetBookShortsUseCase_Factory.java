/*
 * Builds GetBookShortsUseCase objects by combining a shorts repository with the user-token and
 * content-language use cases. The three providers are stored once in final fields; get resolves
 * them and forwards the results to newInstance, which calls the constructor, so each get gives a
 * new use case. create wraps the constructor for callers that prefer a static method.
 */
package it.jalbedex.app.domain.usecase.shorts;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetBookShortsUseCase_Factory implements Factory<GetBookShortsUseCase> {
  private final Provider<ShortsRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetBookShortsUseCase_Factory(Provider<ShortsRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetBookShortsUseCase get() {
    // Order here must match newInstance: repository, token, language; nothing is memoised, so each
    // call resolves all three providers again.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetBookShortsUseCase_Factory create(Provider<ShortsRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetBookShortsUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * Usable on its own when the dependencies are already built, for example in a test that passes
   * its own repository.
   */
  public static GetBookShortsUseCase newInstance(ShortsRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetBookShortsUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
