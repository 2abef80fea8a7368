/*
 * Supplies SavePlayerSettingsUseCaseImpl instances to Dagger; each get() reads the stored
 * PlayerSettingsRepository provider and wraps the result in a new implementation object through
 * newInstance.
 */
package it.jalbedex.app.domain.usecase.user.settings.player;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SavePlayerSettingsUseCaseImpl_Factory implements Factory<SavePlayerSettingsUseCaseImpl> {
  private final Provider<PlayerSettingsRepository> repositoryProvider;

  public SavePlayerSettingsUseCaseImpl_Factory(
      Provider<PlayerSettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SavePlayerSettingsUseCaseImpl get() {
    return newInstance(repositoryProvider.get());
  }

  public static SavePlayerSettingsUseCaseImpl_Factory create(
      Provider<PlayerSettingsRepository> repositoryProvider) {
    return new SavePlayerSettingsUseCaseImpl_Factory(repositoryProvider);
  }

  /**
   * The same construction path is used by get() and by direct callers holding a repository.
   */
  public static SavePlayerSettingsUseCaseImpl newInstance(PlayerSettingsRepository repository) {
    return new SavePlayerSettingsUseCaseImpl(repository);
  }
}
