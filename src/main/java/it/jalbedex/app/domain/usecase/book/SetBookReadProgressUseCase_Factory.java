/*
 * Supplies SetBookReadProgressUseCase objects to Dagger. get() draws a BookRepository, a
 * GetUserTokenUseCase and a GetContentLanguageUseCase from the stored providers, and newInstance
 * forwards the three to the use case constructor. The factory is wired like the audio-progress
 * factory beside it.
 */
package it.jalbedex.app.domain.usecase.book;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class SetBookReadProgressUseCase_Factory implements Factory<SetBookReadProgressUseCase> {
  private final Provider<BookRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  /**
   * The providers are kept as given and resolved only inside get().
   */
  public SetBookReadProgressUseCase_Factory(Provider<BookRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public SetBookReadProgressUseCase get() {
    // Each call asks all three providers again, left to right, and returns a newly constructed use
    // case; no result is kept between calls.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static SetBookReadProgressUseCase_Factory create(
      Provider<BookRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new SetBookReadProgressUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * Lets code that already has the repository and both use cases build the instance without
   * providers.
   */
  public static SetBookReadProgressUseCase newInstance(BookRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    return new SetBookReadProgressUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
