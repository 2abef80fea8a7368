/*
 * Supplies DailyShortsDataSource objects to Dagger; get builds a new one through newInstance on
 * each call, while the factory itself is one shared instance.
 */
package it.jalbedex.app.data.repository.shorts;

import dagger.internal.Factory;

public final class DailyShortsDataSource_Factory implements Factory<DailyShortsDataSource> {
  @Override
  public DailyShortsDataSource get() {
    return newInstance();
  }

  public static DailyShortsDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DailyShortsDataSource newInstance() {
    return new DailyShortsDataSource();
  }

  /**
   * Loaded only when create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final DailyShortsDataSource_Factory INSTANCE = new DailyShortsDataSource_Factory();
  }
}
