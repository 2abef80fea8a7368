/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean and shares one factory instance through a
 * lazily initialized holder class.
 */
package it.jalbedex.app.signup.data;

import dagger.internal.Factory;

public final class SignUpNewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true that provide returns.
    return provide();
  }

  public static SignUpNewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SignUpNewViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes the holder once, on the first create call.
   */
  private static final class InstanceHolder {
    private static final SignUpNewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SignUpNewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
