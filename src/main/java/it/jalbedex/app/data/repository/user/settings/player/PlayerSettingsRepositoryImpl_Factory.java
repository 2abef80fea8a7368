/*
 * Provides PlayerSettingsRepositoryImpl to Dagger by combining an AppRoomDatabase with a
 * RemoteConfig. The constructor stores both providers without resolving them. Each get() resolves
 * both at that moment and passes them, in constructor order, through newInstance. create builds
 * the factory from providers, while newInstance serves callers that already hold both
 * dependencies.
 */
package it.jalbedex.app.data.repository.user.settings.player;

import dagger.internal.Factory;

import it.jalbedex.app.data.datasource.database.app.AppRoomDatabase;
import it.jalbedex.app.data.datasource.firebase.RemoteConfig;

import javax.inject.Provider;

public final class PlayerSettingsRepositoryImpl_Factory implements Factory<PlayerSettingsRepositoryImpl> {
  private final Provider<AppRoomDatabase> databaseProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public PlayerSettingsRepositoryImpl_Factory(Provider<AppRoomDatabase> databaseProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.databaseProvider = databaseProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public PlayerSettingsRepositoryImpl get() {
    // Every call returns a newly constructed repository.
    return newInstance(databaseProvider.get(), remoteConfigProvider.get());
  }

  public static PlayerSettingsRepositoryImpl_Factory create(
      Provider<AppRoomDatabase> databaseProvider, Provider<RemoteConfig> remoteConfigProvider) {
    return new PlayerSettingsRepositoryImpl_Factory(databaseProvider, remoteConfigProvider);
  }

  public static PlayerSettingsRepositoryImpl newInstance(AppRoomDatabase database,
      RemoteConfig remoteConfig) {
    return new PlayerSettingsRepositoryImpl(database, remoteConfig);
  }
}
