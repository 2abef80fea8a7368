/*
 * Builds ClearUserRepositoryImpl objects for dependency injection from a provider of AppDatabase.
 * Each get() call asks the stored provider for a database and passes it to newInstance, which
 * calls the constructor, so every call returns a new repository object.
 */
package it.jalbedex.app.data.repository.user.info;

import dagger.internal.Factory;

import it.jalbedex.app.data.datasource.database.app.AppDatabase;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClearUserRepositoryImpl_Factory implements Factory<ClearUserRepositoryImpl> {
  private final Provider<AppDatabase> databaseProvider;

  public ClearUserRepositoryImpl_Factory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ClearUserRepositoryImpl get() {
    return newInstance(databaseProvider.get());
  }

  public static ClearUserRepositoryImpl_Factory create(Provider<AppDatabase> databaseProvider) {
    return new ClearUserRepositoryImpl_Factory(databaseProvider);
  }

  public static ClearUserRepositoryImpl newInstance(AppDatabase database) {
    return new ClearUserRepositoryImpl(database);
  }
}
