/*
 * Creates GetFavouriteQuoteUseCase objects from a FavouriteQuoteRepository plus the user-token and
 * content-language use cases. The factory holds one provider per dependency and resolves them only
 * in get(). The results go through newInstance, so both the provider path and the direct path end
 * at the same constructor call.
 */
package it.jalbedex.app.domain.usecase.favouritequote;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetFavouriteQuoteUseCase_Factory implements Factory<GetFavouriteQuoteUseCase> {
  private final Provider<FavouriteQuoteRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetFavouriteQuoteUseCase_Factory(
      Provider<FavouriteQuoteRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetFavouriteQuoteUseCase get() {
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. It performs no lookup and no checks, so the
   * returned factory only works once all three providers can deliver a value.
   */
  public static GetFavouriteQuoteUseCase_Factory create(
      Provider<FavouriteQuoteRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetFavouriteQuoteUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * Takes dependencies that are already built, for callers that hold instances rather than
   * providers. The argument order mirrors the use case constructor.
   */
  public static GetFavouriteQuoteUseCase newInstance(FavouriteQuoteRepository repository, GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetFavouriteQuoteUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
