/*
 * Builds GetFreemiumUseCaseImpl objects from three Providers: a FreemiumRepository, a
 * GetContentLanguageUseCase and a GetUserTokenUseCase. The constructor only stores the providers,
 * and their values are fetched on each get(), so every call may see different dependencies if a
 * provider returns new objects. create() is the static way to wire the factory, and newInstance()
 * skips the providers when the caller already holds the three values.
 */
package it.jalbedex.app.domain.usecase.cms.freemium;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetFreemiumUseCaseImpl_Factory implements Factory<GetFreemiumUseCaseImpl> {
  private final Provider<FreemiumRepository> repositoryProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  public GetFreemiumUseCaseImpl_Factory(Provider<FreemiumRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
  }

  @Override
  public GetFreemiumUseCaseImpl get() {
    // The three providers are asked in argument order, repository first, then content language,
    // then user token; a failure in any of them aborts the call before construction.
    return newInstance(repositoryProvider.get(), getContentLanguageUseCaseProvider.get(), getUserTokenUseCaseProvider.get());
  }

  public static GetFreemiumUseCaseImpl_Factory create(
      Provider<FreemiumRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider) {
    return new GetFreemiumUseCaseImpl_Factory(repositoryProvider, getContentLanguageUseCaseProvider, getUserTokenUseCaseProvider);
  }

  /**
   * Takes resolved dependencies and passes them straight to the constructor in the same order, so
   * callers outside the graph can build the use case without Providers.
   */
  public static GetFreemiumUseCaseImpl newInstance(FreemiumRepository repository,
      GetContentLanguageUseCase getContentLanguageUseCase,
      GetUserTokenUseCase getUserTokenUseCase) {
    return new GetFreemiumUseCaseImpl(repository, getContentLanguageUseCase, getUserTokenUseCase);
  }
}
