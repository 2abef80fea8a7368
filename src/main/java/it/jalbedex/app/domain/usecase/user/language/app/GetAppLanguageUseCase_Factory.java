/*
 * Produces GetAppLanguageUseCase objects from an AppLanguageRepository provider. get() resolves
 * the provider and passes the repository to newInstance, which calls the constructor.
 */
package it.jalbedex.app.domain.usecase.user.language.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAppLanguageUseCase_Factory implements Factory<GetAppLanguageUseCase> {
  private final Provider<AppLanguageRepository> appLanguageRepositoryProvider;

  public GetAppLanguageUseCase_Factory(
      Provider<AppLanguageRepository> appLanguageRepositoryProvider) {
    this.appLanguageRepositoryProvider = appLanguageRepositoryProvider;
  }

  @Override
  public GetAppLanguageUseCase get() {
    // The provider is asked again on every call, and a new use case object is returned each time.
    // The factory holds no instance of its own.
    return newInstance(appLanguageRepositoryProvider.get());
  }

  public static GetAppLanguageUseCase_Factory create(
      Provider<AppLanguageRepository> appLanguageRepositoryProvider) {
    return new GetAppLanguageUseCase_Factory(appLanguageRepositoryProvider);
  }

  public static GetAppLanguageUseCase newInstance(AppLanguageRepository repository) {
    return new GetAppLanguageUseCase(repository);
  }
}
