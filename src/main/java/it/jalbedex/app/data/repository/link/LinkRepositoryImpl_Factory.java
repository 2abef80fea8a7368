/*
 * Makes LinkRepositoryImpl objects without dependencies: create() returns one shared factory, and
 * every get() constructs a new repository.
 */
package it.jalbedex.app.data.repository.link;

import dagger.internal.Factory;

@SuppressWarnings("rawtypes")
public final class LinkRepositoryImpl_Factory implements Factory<LinkRepositoryImpl> {
  @Override
  public LinkRepositoryImpl get() {
    return newInstance();
  }

  public static LinkRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LinkRepositoryImpl newInstance() {
    return new LinkRepositoryImpl();
  }

  /**
   * The JVM loads this holder class on first use, so the shared factory is created lazily, exactly
   * once.
   */
  private static final class InstanceHolder {
    @SuppressWarnings("rawtypes")
    private static final LinkRepositoryImpl_Factory INSTANCE = new LinkRepositoryImpl_Factory();
  }
}
