/*
 * Supplies RemoteConfig objects to the injection graph by wrapping a FirebaseRemoteConfig
 * provider. get() asks that provider for an instance and hands it to newInstance, which calls the
 * RemoteConfig constructor.
 */
package it.jalbedex.app.data.datasource.firebase;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class RemoteConfig_Factory implements Factory<RemoteConfig> {
  private final Provider<FirebaseRemoteConfig> firebaseProvider;

  public RemoteConfig_Factory(Provider<FirebaseRemoteConfig> firebaseProvider) {
    this.firebaseProvider = firebaseProvider;
  }

  @Override
  public RemoteConfig get() {
    // The provider is queried on every call and never at construction, so create() stays cheap.
    return newInstance(firebaseProvider.get());
  }

  public static RemoteConfig_Factory create(Provider<FirebaseRemoteConfig> firebaseProvider) {
    return new RemoteConfig_Factory(firebaseProvider);
  }

  public static RemoteConfig newInstance(FirebaseRemoteConfig firebase) {
    return new RemoteConfig(firebase);
  }
}
