/*
 * Supplies KeyModule's constant Boolean to the graph. The factory holds no state, so create()
 * always returns one shared instance from a nested holder class. The JVM initializes that holder
 * on first access, which gives lazy, thread-safe creation without explicit locking.
 */
package it.jalbedex.app.core.abstracts.data;

import dagger.internal.Factory;

public final class AbstractViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AbstractViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AbstractViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AbstractViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AbstractViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
