/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean and shares one factory instance through a
 * lazily initialized holder class.
 */
package it.jalbedex.app.signin.data;

import dagger.internal.Factory;

public final class SignInNewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true that provide returns.
    return provide();
  }

  public static SignInNewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SignInNewViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes the holder once, on the first create call.
   */
  private static final class InstanceHolder {
    private static final SignInNewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SignInNewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
