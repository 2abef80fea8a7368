/*
 * Wraps DataModule.provideEnCryptor as a Dagger factory that needs only the module instance. get
 * calls the static helper, which invokes the module method and throws through
 * checkNotNullFromProvides if the result is null.
 */
package it.jalbedex.app.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.jalbedex.app.data.datasource.keychain.EnCryptor;

public final class DataModule_ProvideEnCryptorFactory implements Factory<EnCryptor> {
  private final DataModule module;

  public DataModule_ProvideEnCryptorFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public EnCryptor get() {
    return provideEnCryptor(module);
  }

  public static DataModule_ProvideEnCryptorFactory create(DataModule module) {
    return new DataModule_ProvideEnCryptorFactory(module);
  }

  public static EnCryptor provideEnCryptor(DataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideEnCryptor());
  }
}
