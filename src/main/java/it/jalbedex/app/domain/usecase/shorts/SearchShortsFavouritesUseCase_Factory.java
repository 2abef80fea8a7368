/*
 * Builds SearchShortsFavouritesUseCase objects from three providers held in final fields: a shorts
 * repository, the user-token use case and the content-language use case. get resolves each of them
 * and passes the results to newInstance, which runs the constructor, so every get returns a fresh
 * use case. create offers the same wiring as the constructor through a static method.
 */
package it.jalbedex.app.domain.usecase.shorts;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class SearchShortsFavouritesUseCase_Factory implements Factory<SearchShortsFavouritesUseCase> {
  private final Provider<ShortsRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public SearchShortsFavouritesUseCase_Factory(Provider<ShortsRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public SearchShortsFavouritesUseCase get() {
    // Providers are resolved in repository, token, language order to match newInstance, and again
    // on every call because no instance is kept.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static SearchShortsFavouritesUseCase_Factory create(
      Provider<ShortsRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new SearchShortsFavouritesUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * Lets callers that already hold all three dependencies skip the providers entirely, such as
   * tests passing their own repository.
   */
  public static SearchShortsFavouritesUseCase newInstance(ShortsRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    return new SearchShortsFavouritesUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
