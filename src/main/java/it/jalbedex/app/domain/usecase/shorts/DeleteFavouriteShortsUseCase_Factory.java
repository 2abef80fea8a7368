/*
 * Builds DeleteFavouriteShortsUseCase objects from providers of a shorts repository, the
 * user-token use case and the content-language use case. get resolves all three on each call and
 * passes them to newInstance, which calls the constructor, so this class never hands back the same
 * instance twice. create and the public constructor produce the same factory.
 */
package it.jalbedex.app.domain.usecase.shorts;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class DeleteFavouriteShortsUseCase_Factory implements Factory<DeleteFavouriteShortsUseCase> {
  private final Provider<ShortsRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public DeleteFavouriteShortsUseCase_Factory(Provider<ShortsRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public DeleteFavouriteShortsUseCase get() {
    // Every call asks each provider again, so an unscoped provider may also build a fresh
    // dependency each time.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static DeleteFavouriteShortsUseCase_Factory create(
      Provider<ShortsRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new DeleteFavouriteShortsUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * Lets code that already holds the dependencies build the use case without providers; the order
   * is repository, token, then language.
   */
  public static DeleteFavouriteShortsUseCase newInstance(ShortsRepository repository,
      GetUserTokenUseCase getUserTokenUseCase,
      GetContentLanguageUseCase getContentLanguageUseCase) {
    return new DeleteFavouriteShortsUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
