/*
 * Creates a fresh DownloadMediaUseCase on each get() or newInstance call, since it takes no
 * dependencies; the stateless factory itself is shared, held in a holder class the JVM initialises
 * once on first use.
 */
package it.jalbedex.app.domain.usecase.download;

import dagger.internal.Factory;

public final class DownloadMediaUseCase_Factory implements Factory<DownloadMediaUseCase> {
  @Override
  public DownloadMediaUseCase get() {
    return newInstance();
  }

  public static DownloadMediaUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DownloadMediaUseCase newInstance() {
    return new DownloadMediaUseCase();
  }

  private static final class InstanceHolder {
    private static final DownloadMediaUseCase_Factory INSTANCE = new DownloadMediaUseCase_Factory();
  }
}
