/*
 * Wraps KeyModule.provide as a Factory of Boolean. create always returns one shared instance kept
 * in a holder class that loads lazily. get returns the boxed constant true from the static
 * provide.
 */
package it.syvatro.app.suggested.data;

import dagger.internal.Factory;

public final class SuggestedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SuggestedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SuggestedViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SuggestedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SuggestedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
