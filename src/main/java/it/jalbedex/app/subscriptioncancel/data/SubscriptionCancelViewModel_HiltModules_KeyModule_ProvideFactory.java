/*
 * Supplies the key-set value from KeyModule.provide() through Dagger's Factory interface, reusing
 * one shared instance.
 */
package it.jalbedex.app.subscriptioncancel.data;

import dagger.internal.Factory;

public final class SubscriptionCancelViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SubscriptionCancelViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SubscriptionCancelViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder defers creating the instance until create() first runs; class initialization
   * happens once, so every call returns the same object.
   */
  private static final class InstanceHolder {
    private static final SubscriptionCancelViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubscriptionCancelViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
