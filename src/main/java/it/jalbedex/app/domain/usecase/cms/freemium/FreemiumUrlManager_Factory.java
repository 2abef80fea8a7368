/*
 * Hands out FreemiumUrlManager objects with no dependencies. Every create() call returns the same
 * factory from a lazily initialized holder class, but each get() or newInstance() call builds a
 * separate manager.
 */
package it.jalbedex.app.domain.usecase.cms.freemium;

import dagger.internal.Factory;

public final class FreemiumUrlManager_Factory implements Factory<FreemiumUrlManager> {
  @Override
  public FreemiumUrlManager get() {
    return newInstance();
  }

  public static FreemiumUrlManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FreemiumUrlManager newInstance() {
    return new FreemiumUrlManager();
  }

  private static final class InstanceHolder {
    private static final FreemiumUrlManager_Factory INSTANCE = new FreemiumUrlManager_Factory();
  }
}
