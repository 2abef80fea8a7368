package it.jalbedex.app.podcast.data;

import dagger.internal.Factory;

/**
 * Wraps KeyModule.provide as a Factory<Boolean> with one shared instance, and get boxes the
 * constant true it returns.
 */
public final class PodcastViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PodcastViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PodcastViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder-class idiom: INSTANCE is built on the first call to create, and JVM class
   * initialisation makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final PodcastViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PodcastViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
