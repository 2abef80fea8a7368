/*
 * Supplies GetContentLanguageUseCaseImpl, the implementation class, built from a
 * ContentLanguageRepository and a GetUserTokenUseCase. Each get() resolves both providers, and
 * newInstance hands them to the constructor. Code outside the dependency graph can call
 * newInstance directly with ready objects.
 */
package it.jalbedex.app.domain.usecase.user.language.content;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetContentLanguageUseCaseImpl_Factory implements Factory<GetContentLanguageUseCaseImpl> {
  private final Provider<ContentLanguageRepository> contentLanguageRepositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  public GetContentLanguageUseCaseImpl_Factory(
      Provider<ContentLanguageRepository> contentLanguageRepositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider) {
    this.contentLanguageRepositoryProvider = contentLanguageRepositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
  }

  @Override
  public GetContentLanguageUseCaseImpl get() {
    // The repository comes first and the token use case second, matching the constructor. The
    // factory keeps no result, so every call returns a different GetContentLanguageUseCaseImpl
    // object.
    return newInstance(contentLanguageRepositoryProvider.get(), getUserTokenUseCaseProvider.get());
  }

  public static GetContentLanguageUseCaseImpl_Factory create(
      Provider<ContentLanguageRepository> contentLanguageRepositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider) {
    // The providers are stored as given, and nothing is resolved until get() runs.
    return new GetContentLanguageUseCaseImpl_Factory(contentLanguageRepositoryProvider, getUserTokenUseCaseProvider);
  }

  public static GetContentLanguageUseCaseImpl newInstance(
      ContentLanguageRepository repository, GetUserTokenUseCase gutuc) {
    return new GetContentLanguageUseCaseImpl(repository, gutuc);
  }
}
