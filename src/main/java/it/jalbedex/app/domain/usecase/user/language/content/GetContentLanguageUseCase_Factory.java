/*
 * Supplies Dagger with GetContentLanguageUseCase objects built from a content-language repository
 * and a user-token use case. get() resolves both providers and passes them to newInstance, which
 * returns the Impl class typed as the interface. create keeps the providers unresolved until get()
 * is called.
 */
package it.jalbedex.app.domain.usecase.user.language.content;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetContentLanguageUseCase_Factory implements Factory<GetContentLanguageUseCase> {
  private final Provider<ContentLanguageRepository> contentLanguageRepositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  public GetContentLanguageUseCase_Factory(
      Provider<ContentLanguageRepository> contentLanguageRepositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider) {
    this.contentLanguageRepositoryProvider = contentLanguageRepositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
  }

  @Override
  public GetContentLanguageUseCase get() {
    // The repository provider is asked first, then the token provider, matching the constructor
    // order.
    return newInstance(contentLanguageRepositoryProvider.get(), getUserTokenUseCaseProvider.get());
  }

  public static GetContentLanguageUseCase_Factory create(
      Provider<ContentLanguageRepository> contentLanguageRepositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider) {
    return new GetContentLanguageUseCase_Factory(contentLanguageRepositoryProvider, getUserTokenUseCaseProvider);
  }

  public static GetContentLanguageUseCase newInstance(
      ContentLanguageRepository contentLanguageRepository,
      GetUserTokenUseCase getUserTokenUseCase) {
    // Always yields GetContentLanguageUseCaseImpl. Other factories in this document receive this
    // use case through their own providers.
    return new GetContentLanguageUseCaseImpl(contentLanguageRepository, getUserTokenUseCase);
  }
}
