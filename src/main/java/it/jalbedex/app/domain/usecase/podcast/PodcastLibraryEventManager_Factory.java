/*
 * Supplies PodcastLibraryEventManager objects through a factory that needs no dependencies. create
 * always returns the same factory, but each get or newInstance call constructs a new manager.
 */
package it.jalbedex.app.domain.usecase.podcast;

import dagger.internal.Factory;

public final class PodcastLibraryEventManager_Factory implements Factory<PodcastLibraryEventManager> {
  public PodcastLibraryEventManager_Factory() {
  }

  @Override
  public PodcastLibraryEventManager get() {
    return newInstance();
  }

  public static PodcastLibraryEventManager_Factory create() {
    // The shared factory lives in a nested holder class, so the JVM creates it once, on the first
    // call, without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static PodcastLibraryEventManager newInstance() {
    return new PodcastLibraryEventManager();
  }

  private static final class InstanceHolder {
    private static final PodcastLibraryEventManager_Factory INSTANCE = new PodcastLibraryEventManager_Factory();
  }
}
