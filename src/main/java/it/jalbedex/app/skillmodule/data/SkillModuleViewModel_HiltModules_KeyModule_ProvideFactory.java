/*
 * Exposes KeyModule's constant true as a Dagger Factory. create() returns one shared instance,
 * built on first use through the holder class, and get() boxes the result of provide().
 */
package it.jalbedex.app.skillmodule.data;

import dagger.internal.Factory;

public final class SkillModuleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SkillModuleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SkillModuleViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SkillModuleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SkillModuleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
