/*
 * Supplies the constant true from KeyModule.provide() as a Boolean for Dagger, through one shared
 * factory instance.
 */
package it.jalbedex.app.expert.data;

import dagger.internal.Factory;

public final class ExpertViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ExpertViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same object held by InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ExpertViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The instance is created when InstanceHolder is first used, which Java class initialization
   * does only once.
   */
  private static final class InstanceHolder {
    private static final ExpertViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExpertViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
