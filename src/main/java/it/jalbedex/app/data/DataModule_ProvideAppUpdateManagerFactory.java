/*
 * Turns DataModule.provideAppUpdateManager into a Dagger factory for the Play Core
 * AppUpdateManager. Each get resolves a Context and calls the module method through the static
 * helper, which rejects a null return with checkNotNullFromProvides. Whether one manager is reused
 * across calls depends on the module method, not on this class.
 */
package it.jalbedex.app.data;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideAppUpdateManagerFactory implements Factory<AppUpdateManager> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvideAppUpdateManagerFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppUpdateManager get() {
    return provideAppUpdateManager(module, contextProvider.get());
  }

  public static DataModule_ProvideAppUpdateManagerFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideAppUpdateManagerFactory(module, contextProvider);
  }

  public static AppUpdateManager provideAppUpdateManager(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppUpdateManager(context));
  }
}
