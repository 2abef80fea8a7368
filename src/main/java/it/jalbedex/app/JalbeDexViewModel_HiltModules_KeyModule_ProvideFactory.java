/*
 * Exposes KeyModule.provide as a Factory of Boolean. create returns one shared instance from a
 * holder class that loads lazily. get boxes the constant true returned by the static provide.
 */
package it.jalbedex.app;

import dagger.internal.Factory;

public final class JalbeDexViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static JalbeDexViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return JalbeDexViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final JalbeDexViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new JalbeDexViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
