/*
 * Supplies SetBookAudioProgressUseCaseImpl objects to Dagger. The factory holds providers for a
 * BookRepository, a GetUserTokenUseCase and a GetContentLanguageUseCase; get() resolves them and
 * newInstance passes the results to the constructor. Its wiring matches the book-fetching factory,
 * and only the class it builds differs.
 */
package it.jalbedex.app.domain.usecase.book;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class SetBookAudioProgressUseCaseImpl_Factory implements Factory<SetBookAudioProgressUseCaseImpl> {
  private final Provider<BookRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  /**
   * Construction just records the providers, so creating the factory never triggers creation of
   * any dependency.
   */
  public SetBookAudioProgressUseCaseImpl_Factory(Provider<BookRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public SetBookAudioProgressUseCaseImpl get() {
    // Arguments are resolved in field order, repository first and language use case last, and a
    // fresh use case results from every call.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static SetBookAudioProgressUseCaseImpl_Factory create(
      Provider<BookRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new SetBookAudioProgressUseCaseImpl_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * Direct construction from existing dependencies, in the same parameter order as get() supplies
   * them.
   */
  public static SetBookAudioProgressUseCaseImpl newInstance(BookRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    return new SetBookAudioProgressUseCaseImpl(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
