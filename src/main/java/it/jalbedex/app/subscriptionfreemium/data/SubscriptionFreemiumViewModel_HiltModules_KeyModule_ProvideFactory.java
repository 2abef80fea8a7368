/*
 * Exposes the SubscriptionFreemiumViewModel key string from KeyModule as a Factory<String>. One
 * shared factory is enough, since the value it returns is fixed.
 */
package it.jalbedex.app.subscriptionfreemium.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubscriptionFreemiumViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SubscriptionFreemiumViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the single instance held by InstanceHolder. Class initialization creates it on first
    // access.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if KeyModule.provide() returns null;
    // otherwise the string is returned as is.
    return Preconditions.checkNotNullFromProvides(SubscriptionFreemiumViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SubscriptionFreemiumViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubscriptionFreemiumViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
