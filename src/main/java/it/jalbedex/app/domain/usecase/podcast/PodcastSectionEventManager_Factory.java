/*
 * Supplies PodcastSectionEventManager objects through a factory that needs no dependencies. create
 * always returns the same factory, yet each get or newInstance call returns a newly built manager.
 */
package it.jalbedex.app.domain.usecase.podcast;

import dagger.internal.Factory;

public final class PodcastSectionEventManager_Factory implements Factory<PodcastSectionEventManager> {
  public PodcastSectionEventManager_Factory() {
  }

  @Override
  public PodcastSectionEventManager get() {
    return newInstance();
  }

  public static PodcastSectionEventManager_Factory create() {
    // Going through the holder class delays creating the factory until create first runs, and the
    // JVM's class initialization makes that thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static PodcastSectionEventManager newInstance() {
    return new PodcastSectionEventManager();
  }

  private static final class InstanceHolder {
    private static final PodcastSectionEventManager_Factory INSTANCE = new PodcastSectionEventManager_Factory();
  }
}
