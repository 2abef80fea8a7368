/*
 * Adapts KeyModule.provide() to a Dagger Factory<Boolean>. get() and the static provide() both
 * delegate to it, so every call yields true.
 */
package it.jalbedex.app.subscriptionreactivation.data;

import dagger.internal.Factory;

public final class SubscriptionReactivationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SubscriptionReactivationViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SubscriptionReactivationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers building the single instance until create() first touches it, and JVM class
   * initialization guarantees that setup runs once.
   */
  private static final class InstanceHolder {
    private static final SubscriptionReactivationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubscriptionReactivationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
