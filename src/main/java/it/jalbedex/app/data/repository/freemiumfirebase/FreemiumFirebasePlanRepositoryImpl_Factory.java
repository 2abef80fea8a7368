/*
 * Builds FreemiumFirebasePlanRepositoryImpl objects that depend on a RemoteConfig. create() wraps
 * the RemoteConfig provider, and get() asks it for a value on every call before constructing a new
 * repository through newInstance. The factory caches neither the config nor the repository.
 */
package it.jalbedex.app.data.repository.freemiumfirebase;

import dagger.internal.Factory;

import it.jalbedex.app.data.datasource.firebase.RemoteConfig;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class FreemiumFirebasePlanRepositoryImpl_Factory implements Factory<FreemiumFirebasePlanRepositoryImpl> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  public FreemiumFirebasePlanRepositoryImpl_Factory(Provider<RemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public FreemiumFirebasePlanRepositoryImpl get() {
    return newInstance(remoteConfigProvider.get());
  }

  public static FreemiumFirebasePlanRepositoryImpl_Factory create(
      Provider<RemoteConfig> remoteConfigProvider) {
    return new FreemiumFirebasePlanRepositoryImpl_Factory(remoteConfigProvider);
  }

  /**
   * Static entry point that calls the constructor directly, for callers that already hold a
   * RemoteConfig.
   */
  public static FreemiumFirebasePlanRepositoryImpl newInstance(RemoteConfig remoteConfig) {
    return new FreemiumFirebasePlanRepositoryImpl(remoteConfig);
  }
}
