/*
 * Exposes DataModule.provideMoshi as a Dagger factory for Moshi. No providers are needed: get
 * passes the stored module to the static helper, which throws if the module returns null.
 */
package it.jalbedex.app.data;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideMoshiFactory implements Factory<Moshi> {
  private final DataModule module;

  public DataModule_ProvideMoshiFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideMoshi(module);
  }

  public static DataModule_ProvideMoshiFactory create(DataModule module) {
    return new DataModule_ProvideMoshiFactory(module);
  }

  public static Moshi provideMoshi(DataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMoshi());
  }
}
