/*
 * Supplies the Boolean key-set entry for ShortViewModel as a Factory by forwarding to
 * KeyModule.provide, which returns true. create always returns the single instance held by
 * InstanceHolder, which Java initialises once, on first access.
 */
package it.jalbedex.app.shorts.data;

import dagger.internal.Factory;

public final class ShortViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxing the true result yields the cached Boolean.TRUE, so repeated calls allocate
    // nothing.
    return provide();
  }

  public static ShortViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ShortViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ShortViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShortViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
