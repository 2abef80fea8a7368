/*
 * Supplies GetAppSettingsUpdatesUseCase instances to Dagger by holding one AppSettingsRepository
 * provider and, on each get(), reading it and constructing a new use case around the result.
 */
package it.jalbedex.app.domain.usecase.user.settings.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAppSettingsUpdatesUseCase_Factory implements Factory<GetAppSettingsUpdatesUseCase> {
  private final Provider<AppSettingsRepository> repositoryProvider;

  public GetAppSettingsUpdatesUseCase_Factory(
      Provider<AppSettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetAppSettingsUpdatesUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * The static create() is the same as calling the constructor; it only wraps the given provider.
   */
  public static GetAppSettingsUpdatesUseCase_Factory create(
      Provider<AppSettingsRepository> repositoryProvider) {
    return new GetAppSettingsUpdatesUseCase_Factory(repositoryProvider);
  }

  public static GetAppSettingsUpdatesUseCase newInstance(AppSettingsRepository repository) {
    return new GetAppSettingsUpdatesUseCase(repository);
  }
}
