/*
 * Builds OnboardingRepositoryImpl objects backed by an AppRoomDatabase. create() stores the
 * database provider, and get() reads it on every call before constructing a fresh repository
 * through newInstance. Whether repositories share one database depends on that provider.
 */
package it.jalbedex.app.data.repository.onboarding;

import dagger.internal.Factory;

import it.jalbedex.app.data.datasource.database.app.AppRoomDatabase;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class OnboardingRepositoryImpl_Factory implements Factory<OnboardingRepositoryImpl> {
  private final Provider<AppRoomDatabase> databaseProvider;

  public OnboardingRepositoryImpl_Factory(Provider<AppRoomDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public OnboardingRepositoryImpl get() {
    return newInstance(databaseProvider.get());
  }

  public static OnboardingRepositoryImpl_Factory create(Provider<AppRoomDatabase> databaseProvider) {
    return new OnboardingRepositoryImpl_Factory(databaseProvider);
  }

  /**
   * This is the only place the repository constructor is called; it takes the database as-is.
   */
  public static OnboardingRepositoryImpl newInstance(AppRoomDatabase database) {
    return new OnboardingRepositoryImpl(database);
  }
}
