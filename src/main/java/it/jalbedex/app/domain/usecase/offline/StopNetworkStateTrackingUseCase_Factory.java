/*
 * Hands out StopNetworkStateTrackingUseCase objects, each built around a NetworkRepository taken
 * from the stored provider at the moment get() is called.
 */
package it.jalbedex.app.domain.usecase.offline;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StopNetworkStateTrackingUseCase_Factory implements Factory<StopNetworkStateTrackingUseCase> {
  private final Provider<NetworkRepository> repositoryProvider;

  public StopNetworkStateTrackingUseCase_Factory(Provider<NetworkRepository> repositoryProvider) {
    // The constructor only keeps the provider and resolves nothing, so a repository binding that
    // fails shows up at get(), not when the factory is built.
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public StopNetworkStateTrackingUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static StopNetworkStateTrackingUseCase_Factory create(
      Provider<NetworkRepository> repositoryProvider) {
    return new StopNetworkStateTrackingUseCase_Factory(repositoryProvider);
  }

  public static StopNetworkStateTrackingUseCase newInstance(NetworkRepository repository) {
    return new StopNetworkStateTrackingUseCase(repository);
  }
}
