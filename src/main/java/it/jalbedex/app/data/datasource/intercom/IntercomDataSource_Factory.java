/*
 * Supplies new IntercomDataSource objects, which need no dependencies. get() and newInstance()
 * each construct one, while create() returns a single shared factory.
 */
package it.jalbedex.app.data.datasource.intercom;

import dagger.internal.Factory;

@SuppressWarnings("ALL")
public final class IntercomDataSource_Factory implements Factory<IntercomDataSource> {
  @Override
  public IntercomDataSource get() {
    return newInstance();
  }

  public static IntercomDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IntercomDataSource newInstance() {
    return new IntercomDataSource();
  }

  /**
   * The holder class defers creating the shared factory until create() first runs.
   */
  private static final class InstanceHolder {
    private static final IntercomDataSource_Factory INSTANCE = new IntercomDataSource_Factory();
  }
}
