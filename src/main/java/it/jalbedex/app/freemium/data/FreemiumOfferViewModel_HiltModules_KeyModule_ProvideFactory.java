/*
 * Supplies a Boolean through Dagger's Factory interface by delegating to the key module's static
 * provide method. It hands out one shared factory object, which is created only when create is
 * first called.
 */
package it.jalbedex.app.freemium.data;

import dagger.internal.Factory;

public final class FreemiumOfferViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FreemiumOfferViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FreemiumOfferViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized only once, on first access, so concurrent first calls to
   * create still receive the same INSTANCE.
   */
  private static final class InstanceHolder {
    private static final FreemiumOfferViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FreemiumOfferViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
