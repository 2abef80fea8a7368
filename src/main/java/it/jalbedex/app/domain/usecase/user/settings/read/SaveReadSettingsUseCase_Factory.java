/*
 * Creates SaveReadSettingsUseCase objects for Dagger: the constructor or create() keeps a
 * ReadSettingsRepository provider, and each get() reads it and builds a use case through
 * newInstance.
 */
package it.jalbedex.app.domain.usecase.user.settings.read;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveReadSettingsUseCase_Factory implements Factory<SaveReadSettingsUseCase> {
  private final Provider<ReadSettingsRepository> repositoryProvider;

  public SaveReadSettingsUseCase_Factory(Provider<ReadSettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveReadSettingsUseCase get() {
    // The repository is fetched at call time, not when the factory is made.
    return newInstance(repositoryProvider.get());
  }

  public static SaveReadSettingsUseCase_Factory create(
      Provider<ReadSettingsRepository> repositoryProvider) {
    return new SaveReadSettingsUseCase_Factory(repositoryProvider);
  }

  public static SaveReadSettingsUseCase newInstance(ReadSettingsRepository repository) {
    return new SaveReadSettingsUseCase(repository);
  }
}
