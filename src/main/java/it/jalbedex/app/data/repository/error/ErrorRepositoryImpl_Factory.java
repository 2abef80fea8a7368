/*
 * Builds ErrorRepositoryImpl objects for Dagger: the repository takes no constructor arguments, so
 * create() hands out one shared factory, and each get() call makes a fresh repository.
 */
package it.jalbedex.app.data.repository.error;

import dagger.internal.Factory;

@SuppressWarnings("rawtypes")
public final class ErrorRepositoryImpl_Factory implements Factory<ErrorRepositoryImpl> {
  @Override
  public ErrorRepositoryImpl get() {
    return newInstance();
  }

  public static ErrorRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ErrorRepositoryImpl newInstance() {
    return new ErrorRepositoryImpl();
  }

  /**
   * The JVM initializes this holder class once, when create() first reads INSTANCE, so the shared
   * factory is built lazily.
   */
  private static final class InstanceHolder {
    @SuppressWarnings("rawtypes")
    private static final ErrorRepositoryImpl_Factory INSTANCE = new ErrorRepositoryImpl_Factory();
  }
}
