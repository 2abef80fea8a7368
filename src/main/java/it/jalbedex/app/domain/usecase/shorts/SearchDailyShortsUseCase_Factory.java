/*
 * Builds SearchDailyShortsUseCase objects from a shorts repository provider and providers for the
 * user-token and content-language use cases. get resolves all three providers and hands them to
 * newInstance, which calls the constructor, so each get produces a new use case. The providers are
 * fixed at construction, either through the public constructor or the static create shortcut.
 */
package it.jalbedex.app.domain.usecase.shorts;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class SearchDailyShortsUseCase_Factory implements Factory<SearchDailyShortsUseCase> {
  private final Provider<ShortsRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public SearchDailyShortsUseCase_Factory(Provider<ShortsRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public SearchDailyShortsUseCase get() {
    // Each call asks all three providers again in constructor order, so what is shared between use
    // cases depends on the providers, not this class.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static SearchDailyShortsUseCase_Factory create(
      Provider<ShortsRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new SearchDailyShortsUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * Builds the use case from ready values, skipping the providers; the argument order is
   * repository, token, language.
   */
  public static SearchDailyShortsUseCase newInstance(ShortsRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    return new SearchDailyShortsUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
