/*
 * Creates GetAppSettingsUseCase objects for Dagger: the stored AppSettingsRepository provider is
 * read on every get() and its value goes straight into the use case constructor.
 */
package it.jalbedex.app.domain.usecase.user.settings.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAppSettingsUseCase_Factory implements Factory<GetAppSettingsUseCase> {
  private final Provider<AppSettingsRepository> repositoryProvider;

  public GetAppSettingsUseCase_Factory(Provider<AppSettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetAppSettingsUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetAppSettingsUseCase_Factory create(
      Provider<AppSettingsRepository> repositoryProvider) {
    return new GetAppSettingsUseCase_Factory(repositoryProvider);
  }

  /**
   * Called by get() and usable on its own when a repository is already at hand.
   */
  public static GetAppSettingsUseCase newInstance(AppSettingsRepository repository) {
    return new GetAppSettingsUseCase(repository);
  }
}
