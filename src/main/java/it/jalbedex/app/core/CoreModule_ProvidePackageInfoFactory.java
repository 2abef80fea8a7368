/*
 * Supplies the app's PackageInfo to the dependency graph. Each get() call pulls a fresh Context
 * from the stored provider and passes it to the static providePackageInfo, which delegates to the
 * CoreModule singleton.
 */
package it.jalbedex.app.core;

import android.content.Context;
import android.content.pm.PackageInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvidePackageInfoFactory implements Factory<PackageInfo> {
  private final Provider<Context> contextProvider;

  public CoreModule_ProvidePackageInfoFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PackageInfo get() {
    return providePackageInfo(contextProvider.get());
  }

  public static CoreModule_ProvidePackageInfoFactory create(Provider<Context> contextProvider) {
    return new CoreModule_ProvidePackageInfoFactory(contextProvider);
  }

  public static PackageInfo providePackageInfo(Context context) {
    // checkNotNullFromProvides throws a NullPointerException when CoreModule returns null, so
    // callers never receive a null PackageInfo.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.providePackageInfo(context));
  }
}
