/*
 * Supplies Dagger with SavePlayerSettingsUseCase objects. Each get() resolves the repository
 * provider, and newInstance wraps the repository in the Impl class. This mirrors the get-settings
 * factory over the same repository type.
 */
package it.jalbedex.app.domain.usecase.user.settings.player;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SavePlayerSettingsUseCase_Factory implements Factory<SavePlayerSettingsUseCase> {
  private final Provider<PlayerSettingsRepository> repositoryProvider;

  public SavePlayerSettingsUseCase_Factory(Provider<PlayerSettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SavePlayerSettingsUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static SavePlayerSettingsUseCase_Factory create(
      Provider<PlayerSettingsRepository> repositoryProvider) {
    return new SavePlayerSettingsUseCase_Factory(repositoryProvider);
  }

  /**
   * The declared type is the interface, but the object is always SavePlayerSettingsUseCaseImpl.
   */
  public static SavePlayerSettingsUseCase newInstance(PlayerSettingsRepository repository) {
    return new SavePlayerSettingsUseCaseImpl(repository);
  }
}
