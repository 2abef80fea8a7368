/*
 * Creates GetTheUpdateDetailUseCaseImpl objects for the injector from providers of the update
 * repository, the user token use case and the content language use case. Construction and create()
 * just record the providers, and resolution is deferred until get(). get() resolves each provider
 * once per call and forwards the values, in the order repository, token, language, through
 * newInstance() to the implementation's constructor.
 */
package it.jalbedex.app.domain.usecase.theupdate;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetTheUpdateDetailUseCaseImpl_Factory implements Factory<GetTheUpdateDetailUseCaseImpl> {
  private final Provider<TheUpdateRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  /**
   * Only assigns fields; a null provider is not rejected here and shows up later, when get() calls
   * it.
   */
  public GetTheUpdateDetailUseCaseImpl_Factory(Provider<TheUpdateRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetTheUpdateDetailUseCaseImpl get() {
    // A fresh implementation is built on every call, and sharing of the dependencies between calls
    // is decided by the providers, not by this method.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetTheUpdateDetailUseCaseImpl_Factory create(
      Provider<TheUpdateRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetTheUpdateDetailUseCaseImpl_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * Direct path for callers that already have resolved dependencies, bypassing the providers
   * entirely.
   */
  public static GetTheUpdateDetailUseCaseImpl newInstance(TheUpdateRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetTheUpdateDetailUseCaseImpl(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
