/*
 * Exposes KeyModule's constant true value as a Factory, with one shared instance of this factory
 * for every caller.
 */
package it.jalbedex.app.theupdate.data;

import dagger.internal.Factory;

public final class TheUpdateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TheUpdateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder's instance is created when InstanceHolder is first accessed, so no locking is
    // needed to share it.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TheUpdateViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final TheUpdateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TheUpdateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
