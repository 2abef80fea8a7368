/*
 * Builds SaveAppLanguageUseCase objects that depend on an AppLanguageRepository and a
 * GetContentLanguageUseCase. The two providers are kept in final fields. get() resolves both,
 * repository first, and newInstance passes them to the constructor.
 */
package it.jalbedex.app.domain.usecase.user.language.app;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;

import javax.inject.Provider;

public final class SaveAppLanguageUseCase_Factory implements Factory<SaveAppLanguageUseCase> {
  private final Provider<AppLanguageRepository> repositoryProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public SaveAppLanguageUseCase_Factory(Provider<AppLanguageRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public SaveAppLanguageUseCase get() {
    // The argument order matches newInstance(repository, gcluc): the AppLanguageRepository comes
    // first and the GetContentLanguageUseCase second. Each call returns a new
    // SaveAppLanguageUseCase.
    return newInstance(repositoryProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static SaveAppLanguageUseCase_Factory create(
      Provider<AppLanguageRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new SaveAppLanguageUseCase_Factory(repositoryProvider, getContentLanguageUseCaseProvider);
  }

  public static SaveAppLanguageUseCase newInstance(AppLanguageRepository repository,
      GetContentLanguageUseCase gcluc) {
    return new SaveAppLanguageUseCase(repository, gcluc);
  }
}
