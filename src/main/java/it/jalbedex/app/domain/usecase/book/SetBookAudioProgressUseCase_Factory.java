/*
 * Supplies SetBookAudioProgressUseCase to Dagger by building SetBookAudioProgressUseCaseImpl from
 * a BookRepository and the user-token and content-language use cases. The factory stores one
 * provider for each. get resolves them and passes them to newInstance, which alone names the
 * implementation class, so the rest of the code sees only the interface type.
 */
package it.jalbedex.app.domain.usecase.book;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class SetBookAudioProgressUseCase_Factory implements Factory<SetBookAudioProgressUseCase> {
  private final Provider<BookRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public SetBookAudioProgressUseCase_Factory(Provider<BookRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public SetBookAudioProgressUseCase get() {
    // Each call resolves all three providers and yields a new use case. Whether the repository is
    // shared with other book use cases depends on how the BookRepository provider is bound.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static SetBookAudioProgressUseCase_Factory create(
      Provider<BookRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new SetBookAudioProgressUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  public static SetBookAudioProgressUseCase newInstance(BookRepository repository,
      GetUserTokenUseCase getUserTokenUseCase,
      GetContentLanguageUseCase getContentLanguageUseCase) {
    // Static, so the same construction can be reused with collaborators that are already resolved.
    return new SetBookAudioProgressUseCaseImpl(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
