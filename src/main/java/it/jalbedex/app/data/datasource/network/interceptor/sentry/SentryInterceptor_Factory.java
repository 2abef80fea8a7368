/*
 * Supplies new SentryInterceptor objects, which take no dependencies. Every get() or newInstance()
 * call builds one, and create() returns one shared factory.
 */
package it.jalbedex.app.data.datasource.network.interceptor.sentry;

import dagger.internal.Factory;

@SuppressWarnings("ALL")
public final class SentryInterceptor_Factory implements Factory<SentryInterceptor> {
  @Override
  public SentryInterceptor get() {
    return newInstance();
  }

  public static SentryInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SentryInterceptor newInstance() {
    return new SentryInterceptor();
  }

  /**
   * The nested holder builds that shared factory lazily, on first use.
   */
  private static final class InstanceHolder {
    private static final SentryInterceptor_Factory INSTANCE = new SentryInterceptor_Factory();
  }
}
