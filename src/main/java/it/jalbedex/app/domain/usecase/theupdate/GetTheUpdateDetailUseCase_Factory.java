/*
 * Supplies Dagger with GetTheUpdateDetailUseCase objects built from three dependencies: a
 * repository, a user-token use case and a content-language use case. Each get() call asks every
 * provider for a value and hands the values to newInstance. newInstance builds the Impl class.
 * create only wraps the providers and resolves nothing until get() runs.
 */
package it.jalbedex.app.domain.usecase.theupdate;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetTheUpdateDetailUseCase_Factory implements Factory<GetTheUpdateDetailUseCase> {
  private final Provider<TheUpdateRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetTheUpdateDetailUseCase_Factory(Provider<TheUpdateRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetTheUpdateDetailUseCase get() {
    // The three providers are asked in constructor order on every call. Whether each value is a
    // new object or a shared one depends on how that provider is scoped.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetTheUpdateDetailUseCase_Factory create(
      Provider<TheUpdateRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetTheUpdateDetailUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * Lets callers that already hold the dependencies skip the providers. The declared return type
   * is the interface, but the object is always GetTheUpdateDetailUseCaseImpl.
   */
  public static GetTheUpdateDetailUseCase newInstance(TheUpdateRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetTheUpdateDetailUseCaseImpl(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
