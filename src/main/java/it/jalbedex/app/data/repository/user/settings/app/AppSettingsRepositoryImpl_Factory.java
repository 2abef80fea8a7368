/*
 * Supplies AppSettingsRepositoryImpl to Dagger from a single AppRoomDatabase provider. get()
 * resolves the provider on every call and hands the database to newInstance, which calls the
 * constructor directly; create only wraps the provider.
 */
package it.jalbedex.app.data.repository.user.settings.app;

import dagger.internal.Factory;

import it.jalbedex.app.data.datasource.database.app.AppRoomDatabase;

import javax.inject.Provider;

public final class AppSettingsRepositoryImpl_Factory implements Factory<AppSettingsRepositoryImpl> {
  private final Provider<AppRoomDatabase> appRoomDatabaseProvider;

  public AppSettingsRepositoryImpl_Factory(Provider<AppRoomDatabase> appRoomDatabaseProvider) {
    this.appRoomDatabaseProvider = appRoomDatabaseProvider;
  }

  @Override
  public AppSettingsRepositoryImpl get() {
    // Each call constructs a new repository, so any single-instance guarantee must come from how
    // this factory is scoped or wrapped.
    return newInstance(appRoomDatabaseProvider.get());
  }

  public static AppSettingsRepositoryImpl_Factory create(
      Provider<AppRoomDatabase> appRoomDatabaseProvider) {
    return new AppSettingsRepositoryImpl_Factory(appRoomDatabaseProvider);
  }

  public static AppSettingsRepositoryImpl newInstance(AppRoomDatabase appRoomDatabase) {
    return new AppSettingsRepositoryImpl(appRoomDatabase);
  }
}
