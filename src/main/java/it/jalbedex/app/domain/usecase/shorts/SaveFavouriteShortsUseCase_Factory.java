/*
 * Builds SaveFavouriteShortsUseCase objects from three providers: a shorts repository, the
 * user-token use case and the content-language use case. Construction stores the providers in
 * final fields; get later resolves each of them and passes the values to newInstance, which runs
 * the constructor, so every get returns a distinct use case. create is a static alias for the
 * constructor.
 */
package it.jalbedex.app.domain.usecase.shorts;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class SaveFavouriteShortsUseCase_Factory implements Factory<SaveFavouriteShortsUseCase> {
  private final Provider<ShortsRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public SaveFavouriteShortsUseCase_Factory(Provider<ShortsRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public SaveFavouriteShortsUseCase get() {
    // Resolves the providers in the same repository, token, language order that newInstance
    // declares, and repeats this on every call since the factory keeps no result.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static SaveFavouriteShortsUseCase_Factory create(
      Provider<ShortsRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new SaveFavouriteShortsUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * Static and provider-free, so a caller holding ready dependencies can build the use case
   * directly in this order.
   */
  public static SaveFavouriteShortsUseCase newInstance(ShortsRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    return new SaveFavouriteShortsUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
