/*
 * Creates SaveCommunicationLanguageUseCase objects from a CommunicationLanguageRepository and a
 * GetUserTokenUseCase. create() and the constructor only store the two providers. Each get()
 * resolves them in that order, and newInstance passes them straight to the constructor.
 */
package it.jalbedex.app.domain.usecase.user.language.communication;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class SaveCommunicationLanguageUseCase_Factory implements Factory<SaveCommunicationLanguageUseCase> {
  private final Provider<CommunicationLanguageRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  public SaveCommunicationLanguageUseCase_Factory(
      Provider<CommunicationLanguageRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
  }

  @Override
  public SaveCommunicationLanguageUseCase get() {
    // Both providers are asked on every call, so a new use case object is built each time. If the
    // repository provider throws, the token provider is never asked.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get());
  }

  public static SaveCommunicationLanguageUseCase_Factory create(
      Provider<CommunicationLanguageRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider) {
    return new SaveCommunicationLanguageUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider);
  }

  public static SaveCommunicationLanguageUseCase newInstance(
      CommunicationLanguageRepository repository, GetUserTokenUseCase gutuc) {
    return new SaveCommunicationLanguageUseCase(repository, gutuc);
  }
}
