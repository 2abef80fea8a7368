/*
 * Builds FreemiumRepositoryImpl for Dagger from a held SharedPreferences provider. create wraps
 * the provider, and get resolves it and calls newInstance.
 */
package it.jalbedex.app.data.repository.freemium;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FreemiumRepositoryImpl_Factory implements Factory<FreemiumRepositoryImpl> {
  private final Provider<SharedPreferences> prefsProvider;

  public FreemiumRepositoryImpl_Factory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public FreemiumRepositoryImpl get() {
    // The preferences are fetched only at this point, and each call yields a new repository
    // object.
    return newInstance(prefsProvider.get());
  }

  public static FreemiumRepositoryImpl_Factory create(Provider<SharedPreferences> prefsProvider) {
    return new FreemiumRepositoryImpl_Factory(prefsProvider);
  }

  public static FreemiumRepositoryImpl newInstance(SharedPreferences prefs) {
    return new FreemiumRepositoryImpl(prefs);
  }
}
