/*
 * Creates SaveAppSettingsUseCase objects for Dagger: every get() reads the stored
 * AppSettingsRepository provider and constructs a new use case with that repository.
 */
package it.jalbedex.app.domain.usecase.user.settings.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveAppSettingsUseCase_Factory implements Factory<SaveAppSettingsUseCase> {
  private final Provider<AppSettingsRepository> repositoryProvider;

  public SaveAppSettingsUseCase_Factory(Provider<AppSettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveAppSettingsUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static SaveAppSettingsUseCase_Factory create(
      Provider<AppSettingsRepository> repositoryProvider) {
    return new SaveAppSettingsUseCase_Factory(repositoryProvider);
  }

  /**
   * Takes a ready repository instead of a provider, so it skips any provider lookup.
   */
  public static SaveAppSettingsUseCase newInstance(AppSettingsRepository repository) {
    return new SaveAppSettingsUseCase(repository);
  }
}
