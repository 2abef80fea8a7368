/*
 * Turns DataModule.provideAppDatabase into a Dagger factory for AppRoomDatabase. get resolves a
 * Context from its provider and passes it, together with the stored module instance, to the static
 * provideAppDatabase.
 */
package it.jalbedex.app.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.jalbedex.app.data.datasource.database.app.AppRoomDatabase;

import javax.inject.Provider;

public final class DataModule_ProvideAppDatabaseFactory implements Factory<AppRoomDatabase> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvideAppDatabaseFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppRoomDatabase get() {
    return provideAppDatabase(module, contextProvider.get());
  }

  public static DataModule_ProvideAppDatabaseFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideAppDatabaseFactory(module, contextProvider);
  }

  public static AppRoomDatabase provideAppDatabase(DataModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // injection sites never receive a null database.
    return Preconditions.checkNotNullFromProvides(instance.provideAppDatabase(context));
  }
}
