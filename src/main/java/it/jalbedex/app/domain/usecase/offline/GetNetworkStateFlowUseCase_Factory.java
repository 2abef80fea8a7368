/*
 * Builds GetNetworkStateFlowUseCase objects for Dagger injection: it holds a Provider of
 * NetworkRepository, and on each get() it pulls a repository from it and hands it to the use case
 * constructor.
 */
package it.jalbedex.app.domain.usecase.offline;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNetworkStateFlowUseCase_Factory implements Factory<GetNetworkStateFlowUseCase> {
  private final Provider<NetworkRepository> repositoryProvider;

  public GetNetworkStateFlowUseCase_Factory(Provider<NetworkRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetNetworkStateFlowUseCase get() {
    // The repository is fetched when get() is called, not when the factory is built, so every call
    // returns a new use case object.
    return newInstance(repositoryProvider.get());
  }

  public static GetNetworkStateFlowUseCase_Factory create(
      Provider<NetworkRepository> repositoryProvider) {
    return new GetNetworkStateFlowUseCase_Factory(repositoryProvider);
  }

  public static GetNetworkStateFlowUseCase newInstance(NetworkRepository repository) {
    return new GetNetworkStateFlowUseCase(repository);
  }
}
