/*
 * Builds AppLanguageRepositoryImpl objects for dependency injection from an AppDatabase provider.
 * get() reads the provider on each call and hands the database to newInstance. The static create
 * and newInstance methods let callers build the factory or the repository without an existing
 * instance of this class.
 */
package it.jalbedex.app.data.repository.user.language.app;

import dagger.internal.Factory;

import it.jalbedex.app.data.datasource.database.app.AppDatabase;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppLanguageRepositoryImpl_Factory implements Factory<AppLanguageRepositoryImpl> {
  private final Provider<AppDatabase> databaseProvider;

  public AppLanguageRepositoryImpl_Factory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AppLanguageRepositoryImpl get() {
    return newInstance(databaseProvider.get());
  }

  public static AppLanguageRepositoryImpl_Factory create(Provider<AppDatabase> databaseProvider) {
    return new AppLanguageRepositoryImpl_Factory(databaseProvider);
  }

  public static AppLanguageRepositoryImpl newInstance(AppDatabase database) {
    return new AppLanguageRepositoryImpl(database);
  }
}
