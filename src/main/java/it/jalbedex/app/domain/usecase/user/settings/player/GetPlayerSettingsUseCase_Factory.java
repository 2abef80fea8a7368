/*
 * Supplies Dagger with GetPlayerSettingsUseCase objects. get() resolves the single repository
 * provider on each call, and newInstance wraps that repository in the Impl class.
 */
package it.jalbedex.app.domain.usecase.user.settings.player;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPlayerSettingsUseCase_Factory implements Factory<GetPlayerSettingsUseCase> {
  private final Provider<PlayerSettingsRepository> repositoryProvider;

  public GetPlayerSettingsUseCase_Factory(Provider<PlayerSettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetPlayerSettingsUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetPlayerSettingsUseCase_Factory create(
      Provider<PlayerSettingsRepository> repositoryProvider) {
    return new GetPlayerSettingsUseCase_Factory(repositoryProvider);
  }

  /**
   * The declared type is the interface, but the object is always GetPlayerSettingsUseCaseImpl.
   */
  public static GetPlayerSettingsUseCase newInstance(PlayerSettingsRepository repository) {
    return new GetPlayerSettingsUseCaseImpl(repository);
  }
}
