/*
 * Supplies GetBookUseCase to Dagger by building GetBookUseCaseImpl from a BookRepository and the
 * user-token and content-language use cases. create wraps the three providers in a factory, get
 * resolves them in parameter order, and newInstance makes the one constructor call, returning it
 * as the interface type.
 */
package it.jalbedex.app.domain.usecase.book;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetBookUseCase_Factory implements Factory<GetBookUseCase> {
  private final Provider<BookRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  /**
   * Holds providers rather than resolved objects, so the repository and the two use cases are
   * obtained only when get runs, once per call.
   */
  public GetBookUseCase_Factory(Provider<BookRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetBookUseCase get() {
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetBookUseCase_Factory create(Provider<BookRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetBookUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  public static GetBookUseCase newInstance(BookRepository repository,
      GetUserTokenUseCase getUserTokenUseCase,
      GetContentLanguageUseCase getContentLanguageUseCase) {
    // A new GetBookUseCaseImpl is built on every call; this method keeps no instance of its own.
    return new GetBookUseCaseImpl(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
