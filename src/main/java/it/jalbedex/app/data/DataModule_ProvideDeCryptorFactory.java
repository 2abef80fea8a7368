/*
 * Wraps DataModule.provideDeCryptor as a Dagger factory. It needs no providers, only the module
 * instance. get delegates to the static helper, which calls the module method and throws if it
 * returns null.
 */
package it.jalbedex.app.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.jalbedex.app.data.datasource.keychain.DeCryptor;

public final class DataModule_ProvideDeCryptorFactory implements Factory<DeCryptor> {
  private final DataModule module;

  public DataModule_ProvideDeCryptorFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public DeCryptor get() {
    return provideDeCryptor(module);
  }

  public static DataModule_ProvideDeCryptorFactory create(DataModule module) {
    return new DataModule_ProvideDeCryptorFactory(module);
  }

  public static DeCryptor provideDeCryptor(DataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeCryptor());
  }
}
