/*
 * Wraps KeyModule.provide() in a Factory<Boolean> that has a single shared instance; get() and
 * provide() both return the true that KeyModule supplies.
 */
package it.jalbedex.app.offline.data;

import dagger.internal.Factory;

public final class OfflineViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OfflineViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OfflineViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on its first use in create(), so INSTANCE is built once.
   */
  private static final class InstanceHolder {
    private static final OfflineViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OfflineViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
