/*
 * Adapts KeyModule.provide() to a Dagger Factory<Boolean>. get() and the static provide() both
 * delegate to it, so they always yield true.
 */
package it.jalbedex.app.subscriptionexpired.data;

import dagger.internal.Factory;

public final class SubscriptionExpiredViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SubscriptionExpiredViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SubscriptionExpiredViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder builds the single instance on the first call to create(), using JVM class
   * initialization to run that setup once.
   */
  private static final class InstanceHolder {
    private static final SubscriptionExpiredViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubscriptionExpiredViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
