/*
 * Exposes KeyModule's true flag as a Dagger Factory; create returns a single instance that
 * InstanceHolder builds on first access, and both get and provide delegate to
 * SectionViewModel_HiltModules.KeyModule.provide.
 */
package it.jalbedex.app.section.data;

import dagger.internal.Factory;

public final class SectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SectionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
