/*
 * Hands Dagger KeyModule's true value for FreemiumGiftViewModel through one lazily created,
 * stateless factory. create always returns that same instance, and get delegates to
 * KeyModule.provide.
 */
package it.jalbedex.app.freemium.data;

import dagger.internal.Factory;

public final class FreemiumGiftViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FreemiumGiftViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FreemiumGiftViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final FreemiumGiftViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FreemiumGiftViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
