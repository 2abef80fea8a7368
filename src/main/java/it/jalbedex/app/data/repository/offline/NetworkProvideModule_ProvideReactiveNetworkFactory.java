/*
 * Supplies a ReactiveNetwork by calling provideReactiveNetwork on NetworkProvideModule's single
 * INSTANCE. That method takes no inputs, so create() returns one shared factory. Every get() call
 * goes back to the module method.
 */
package it.jalbedex.app.data.repository.offline;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.talvetro.reactivenetwork.ReactiveNetwork;

@SuppressWarnings("rawtypes")
public final class NetworkProvideModule_ProvideReactiveNetworkFactory implements Factory<ReactiveNetwork> {
  @Override
  public ReactiveNetwork get() {
    return provideReactiveNetwork();
  }

  public static NetworkProvideModule_ProvideReactiveNetworkFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReactiveNetwork provideReactiveNetwork() {
    // A null from the module makes checkNotNullFromProvides throw a NullPointerException rather
    // than pass null on.
    return Preconditions.checkNotNullFromProvides(NetworkProvideModule.INSTANCE.provideReactiveNetwork());
  }

  private static final class InstanceHolder {
    @SuppressWarnings("rawtypes")
    private static final NetworkProvideModule_ProvideReactiveNetworkFactory INSTANCE = new NetworkProvideModule_ProvideReactiveNetworkFactory();
  }
}
