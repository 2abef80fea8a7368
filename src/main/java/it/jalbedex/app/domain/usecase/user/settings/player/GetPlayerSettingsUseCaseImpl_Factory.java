/*
 * Supplies GetPlayerSettingsUseCaseImpl instances to Dagger; the stored PlayerSettingsRepository
 * provider is read on each get(), and the value is passed to the implementation's constructor
 * through newInstance.
 */
package it.jalbedex.app.domain.usecase.user.settings.player;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPlayerSettingsUseCaseImpl_Factory implements Factory<GetPlayerSettingsUseCaseImpl> {
  private final Provider<PlayerSettingsRepository> repositoryProvider;

  public GetPlayerSettingsUseCaseImpl_Factory(
      Provider<PlayerSettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetPlayerSettingsUseCaseImpl get() {
    // A new use case object is built on every call, even if the provider returns the same
    // repository each time.
    return newInstance(repositoryProvider.get());
  }

  public static GetPlayerSettingsUseCaseImpl_Factory create(
      Provider<PlayerSettingsRepository> repositoryProvider) {
    return new GetPlayerSettingsUseCaseImpl_Factory(repositoryProvider);
  }

  public static GetPlayerSettingsUseCaseImpl newInstance(PlayerSettingsRepository repository) {
    return new GetPlayerSettingsUseCaseImpl(repository);
  }
}
