/*
 * Provides PlayerModule's CoroutineScope. get() forwards to provideCoroutineScope, which throws
 * instead of returning null. The factory has no fields, so create() returns one shared instance
 * from InstanceHolder.
 */
package it.jalbedex.app.player;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class PlayerModule_ProvideCoroutineScopeFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return provideCoroutineScope();
  }

  public static PlayerModule_ProvideCoroutineScopeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScope provideCoroutineScope() {
    return Preconditions.checkNotNullFromProvides(PlayerModule.INSTANCE.provideCoroutineScope());
  }

  private static final class InstanceHolder {
    private static final PlayerModule_ProvideCoroutineScopeFactory INSTANCE = new PlayerModule_ProvideCoroutineScopeFactory();
  }
}
