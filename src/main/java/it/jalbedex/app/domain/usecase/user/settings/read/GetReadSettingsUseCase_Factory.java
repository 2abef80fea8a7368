/*
 * Creates GetReadSettingsUseCase objects for Dagger: the constructor or create() keeps a
 * ReadSettingsRepository provider, and each get() reads it and builds a use case through
 * newInstance.
 */
package it.jalbedex.app.domain.usecase.user.settings.read;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetReadSettingsUseCase_Factory implements Factory<GetReadSettingsUseCase> {
  private final Provider<ReadSettingsRepository> repositoryProvider;

  public GetReadSettingsUseCase_Factory(Provider<ReadSettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetReadSettingsUseCase get() {
    // The repository is fetched at call time, not when the factory is made.
    return newInstance(repositoryProvider.get());
  }

  public static GetReadSettingsUseCase_Factory create(
      Provider<ReadSettingsRepository> repositoryProvider) {
    return new GetReadSettingsUseCase_Factory(repositoryProvider);
  }

  public static GetReadSettingsUseCase newInstance(ReadSettingsRepository repository) {
    return new GetReadSettingsUseCase(repository);
  }
}
