/*
 * Supplies PlayerEventManager, which needs no dependencies. create always returns one shared
 * factory, while each get builds a new manager.
 */
package it.jalbedex.app.domain.usecase.playlist;

import dagger.internal.Factory;

public final class PlayerEventManager_Factory implements Factory<PlayerEventManager> {
  @Override
  public PlayerEventManager get() {
    return newInstance();
  }

  public static PlayerEventManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlayerEventManager newInstance() {
    return new PlayerEventManager();
  }

  /**
   * Holder class defers creating the shared factory until create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final PlayerEventManager_Factory INSTANCE = new PlayerEventManager_Factory();
  }
}
