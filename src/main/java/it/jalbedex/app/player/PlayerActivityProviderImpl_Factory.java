/*
 * Creates PlayerActivityProviderImpl through its no-argument constructor. create() hands back one
 * shared factory, built lazily by InstanceHolder, while each get() returns a new object.
 */
package it.jalbedex.app.player;

import dagger.internal.Factory;

public final class PlayerActivityProviderImpl_Factory implements Factory<PlayerActivityProviderImpl> {
  @Override
  public PlayerActivityProviderImpl get() {
    return newInstance();
  }

  public static PlayerActivityProviderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlayerActivityProviderImpl newInstance() {
    return new PlayerActivityProviderImpl();
  }

  private static final class InstanceHolder {
    private static final PlayerActivityProviderImpl_Factory INSTANCE = new PlayerActivityProviderImpl_Factory();
  }
}
