/*
 * Hands out FreemiumTimerManager objects, which take no dependencies. create() returns one factory
 * kept in a nested holder class, which the JVM initializes on first read, yet get() still
 * constructs a new manager on every call.
 */
package it.jalbedex.app.domain.usecase.cms.freemium;

import dagger.internal.Factory;

public final class FreemiumTimerManager_Factory implements Factory<FreemiumTimerManager> {
  @Override
  public FreemiumTimerManager get() {
    return newInstance();
  }

  public static FreemiumTimerManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FreemiumTimerManager newInstance() {
    return new FreemiumTimerManager();
  }

  private static final class InstanceHolder {
    private static final FreemiumTimerManager_Factory INSTANCE = new FreemiumTimerManager_Factory();
  }
}
