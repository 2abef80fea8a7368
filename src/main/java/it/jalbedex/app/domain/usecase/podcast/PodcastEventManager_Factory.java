/*
 * Supplies PodcastEventManager objects through a factory that needs no dependencies. create hands
 * back one shared factory, while get and newInstance build a new manager on every call.
 */
package it.jalbedex.app.domain.usecase.podcast;

import dagger.internal.Factory;

public final class PodcastEventManager_Factory implements Factory<PodcastEventManager> {
  public PodcastEventManager_Factory() {
  }

  @Override
  public PodcastEventManager get() {
    return newInstance();
  }

  public static PodcastEventManager_Factory create() {
    // The holder class is initialized only on first use, so the JVM creates this single factory
    // lazily and thread-safely.
    return InstanceHolder.INSTANCE;
  }

  public static PodcastEventManager newInstance() {
    return new PodcastEventManager();
  }

  private static final class InstanceHolder {
    private static final PodcastEventManager_Factory INSTANCE = new PodcastEventManager_Factory();
  }
}
