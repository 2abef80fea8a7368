/*
 * Creates StartNetworkStateTrackingUseCase objects: the constructor stores a NetworkRepository
 * provider, create() is a static shorthand for that constructor, and get() asks the provider for a
 * repository and passes it to newInstance.
 */
package it.jalbedex.app.domain.usecase.offline;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartNetworkStateTrackingUseCase_Factory implements Factory<StartNetworkStateTrackingUseCase> {
  private final Provider<NetworkRepository> repositoryProvider;

  public StartNetworkStateTrackingUseCase_Factory(Provider<NetworkRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public StartNetworkStateTrackingUseCase get() {
    // Every call builds a new use case; whether the repository is shared between calls depends on
    // how the injected provider is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static StartNetworkStateTrackingUseCase_Factory create(
      Provider<NetworkRepository> repositoryProvider) {
    return new StartNetworkStateTrackingUseCase_Factory(repositoryProvider);
  }

  public static StartNetworkStateTrackingUseCase newInstance(NetworkRepository repository) {
    return new StartNetworkStateTrackingUseCase(repository);
  }
}
