/*
 * Builds GetLocalContentLanguageUseCase from a single ContentLanguageRepository provider. It uses
 * the same repository type as GetContentLanguageUseCaseImpl_Factory but takes no user token
 * dependency.
 */
package it.jalbedex.app.domain.usecase.user.language.content;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLocalContentLanguageUseCase_Factory implements Factory<GetLocalContentLanguageUseCase> {
  private final Provider<ContentLanguageRepository> contentLanguageRepositoryProvider;

  public GetLocalContentLanguageUseCase_Factory(
      Provider<ContentLanguageRepository> contentLanguageRepositoryProvider) {
    this.contentLanguageRepositoryProvider = contentLanguageRepositoryProvider;
  }

  @Override
  public GetLocalContentLanguageUseCase get() {
    // The repository provider is resolved on each call, and the result goes to newInstance, which
    // calls the constructor. Two calls give two distinct use case objects.
    return newInstance(contentLanguageRepositoryProvider.get());
  }

  public static GetLocalContentLanguageUseCase_Factory create(
      Provider<ContentLanguageRepository> contentLanguageRepositoryProvider) {
    return new GetLocalContentLanguageUseCase_Factory(contentLanguageRepositoryProvider);
  }

  public static GetLocalContentLanguageUseCase newInstance(
      ContentLanguageRepository repository) {
    return new GetLocalContentLanguageUseCase(repository);
  }
}
