/*
 * Supplies GetBookUseCaseImpl objects to Dagger from providers of a BookRepository, a
 * GetUserTokenUseCase and a GetContentLanguageUseCase. get() resolves each provider, and
 * newInstance passes the three results to the constructor. The same three dependencies feed the
 * audio and read progress factories in this package.
 */
package it.jalbedex.app.domain.usecase.book;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetBookUseCaseImpl_Factory implements Factory<GetBookUseCaseImpl> {
  private final Provider<BookRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public GetBookUseCaseImpl_Factory(Provider<BookRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetBookUseCaseImpl get() {
    // Resolves the repository, then the token use case, then the language use case through
    // left-to-right argument evaluation, producing a new instance per call.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetBookUseCaseImpl_Factory create(Provider<BookRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetBookUseCaseImpl_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * For callers already holding all three dependencies, so that no providers are needed.
   */
  public static GetBookUseCaseImpl newInstance(BookRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetBookUseCaseImpl(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
