/*
 * Dagger factory for AbTestPlansRepositoryImpl. It holds providers for SharedPreferences and
 * RemoteConfig, and on each get it resolves both and passes them to the repository constructor
 * through newInstance. The static create and newInstance methods let callers build either the
 * factory or the repository directly.
 */
package it.jalbedex.app.data.repository.abtest.plans;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import it.jalbedex.app.data.datasource.firebase.RemoteConfig;

import javax.inject.Provider;

public final class AbTestPlansRepositoryImpl_Factory implements Factory<AbTestPlansRepositoryImpl> {
  /**
   * Providers are stored unresolved; the dependencies are only obtained when get is called.
   */
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public AbTestPlansRepositoryImpl_Factory(Provider<SharedPreferences> prefsProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.prefsProvider = prefsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public AbTestPlansRepositoryImpl get() {
    // Resolves the preferences first and the remote config second, matching the constructor's
    // parameter order.
    return newInstance(prefsProvider.get(), remoteConfigProvider.get());
  }

  public static AbTestPlansRepositoryImpl_Factory create(
      Provider<SharedPreferences> prefsProvider, Provider<RemoteConfig> remoteConfigProvider) {
    return new AbTestPlansRepositoryImpl_Factory(prefsProvider, remoteConfigProvider);
  }

  public static AbTestPlansRepositoryImpl newInstance(SharedPreferences prefs,
      RemoteConfig remoteConfig) {
    return new AbTestPlansRepositoryImpl(prefs, remoteConfig);
  }
}
