/*
 * Supplies GetNetworkStateUseCase instances through Dagger's Factory contract, wrapping one
 * NetworkRepository provider that is only read when get() runs.
 */
package it.jalbedex.app.domain.usecase.offline;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNetworkStateUseCase_Factory implements Factory<GetNetworkStateUseCase> {
  private final Provider<NetworkRepository> repositoryProvider;

  public GetNetworkStateUseCase_Factory(Provider<NetworkRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetNetworkStateUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetNetworkStateUseCase_Factory create(
      Provider<NetworkRepository> repositoryProvider) {
    return new GetNetworkStateUseCase_Factory(repositoryProvider);
  }

  /**
   * This static path skips the provider, so callers that already hold a repository can use it
   * directly; get() also ends up here after resolving its provider.
   */
  public static GetNetworkStateUseCase newInstance(NetworkRepository repository) {
    return new GetNetworkStateUseCase(repository);
  }
}
