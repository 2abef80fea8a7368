/*
 * Dagger factory that supplies KeyModule's constant true, boxed as a Boolean on each get().
 */
package it.jalbedex.app.skill.data;

import dagger.internal.Factory;

public final class SkillViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SkillViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SkillViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holds the single shared factory, built lazily on the first create() call.
   */
  private static final class InstanceHolder {
    private static final SkillViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SkillViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
