/*
 * Builds NetworkRepositoryImpl objects around a ReactiveNetwork. create() wraps the
 * ReactiveNetwork provider, and each get() call reads that provider and constructs a new
 * repository through newInstance. Whether repositories share one ReactiveNetwork depends on that
 * provider.
 */
package it.jalbedex.app.data.repository.offline;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.talvetro.reactivenetwork.ReactiveNetwork;

@SuppressWarnings("rawtypes")
public final class NetworkRepositoryImpl_Factory implements Factory<NetworkRepositoryImpl> {
  private final Provider<ReactiveNetwork> reactiveNetworkProvider;

  public NetworkRepositoryImpl_Factory(Provider<ReactiveNetwork> reactiveNetworkProvider) {
    this.reactiveNetworkProvider = reactiveNetworkProvider;
  }

  @Override
  public NetworkRepositoryImpl get() {
    return newInstance(reactiveNetworkProvider.get());
  }

  public static NetworkRepositoryImpl_Factory create(
      Provider<ReactiveNetwork> reactiveNetworkProvider) {
    return new NetworkRepositoryImpl_Factory(reactiveNetworkProvider);
  }

  /**
   * Calls the constructor directly, so code with a ReactiveNetwork in hand can build a repository
   * without a provider.
   */
  public static NetworkRepositoryImpl newInstance(ReactiveNetwork reactiveNetwork) {
    return new NetworkRepositoryImpl(reactiveNetwork);
  }
}
