/*
 * Supplies a new DownloadManager on every get() or newInstance call, using its no-argument
 * constructor; create() always returns one shared factory, built lazily when the nested holder
 * class is first loaded.
 */
package it.jalbedex.app.domain.usecase.download;

import dagger.internal.Factory;

public final class DownloadManager_Factory implements Factory<DownloadManager> {
  @Override
  public DownloadManager get() {
    return newInstance();
  }

  public static DownloadManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DownloadManager newInstance() {
    return new DownloadManager();
  }

  private static final class InstanceHolder {
    private static final DownloadManager_Factory INSTANCE = new DownloadManager_Factory();
  }
}
