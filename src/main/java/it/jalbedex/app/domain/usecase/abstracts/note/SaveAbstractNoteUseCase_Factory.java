/*
 * Builds SaveAbstractNoteUseCase for Dagger from a note repository, a user-token use case and a
 * content-language use case. Unlike the library factories, it depends on AbstractNoteRepository.
 * create captures the three providers, and each get call resolves them and delegates the
 * construction to newInstance.
 */
package it.jalbedex.app.domain.usecase.abstracts.note;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SaveAbstractNoteUseCase_Factory implements Factory<SaveAbstractNoteUseCase> {
  // The note repository provider is the only dependency that differs from the library-reading
  // factories. The token and language providers are the same types.
  private final Provider<AbstractNoteRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public SaveAbstractNoteUseCase_Factory(Provider<AbstractNoteRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public SaveAbstractNoteUseCase get() {
    // Calls get on all three providers each time. A provider failure surfaces from here, before
    // any use case is created.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static SaveAbstractNoteUseCase_Factory create(
      Provider<AbstractNoteRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new SaveAbstractNoteUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  public static SaveAbstractNoteUseCase newInstance(AbstractNoteRepository repository,
      GetUserTokenUseCase getUserTokenUseCase,
      GetContentLanguageUseCase getContentLanguageUseCase) {
    // Token precedes language, following this use case's constructor order.
    return new SaveAbstractNoteUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
