/*
 * Turns DataModule.provideESDatabase into a Dagger factory for ContentRoomDatabase. get resolves a
 * Context and passes it with the stored module to the static helper, which calls provideESDatabase
 * and throws through checkNotNullFromProvides on a null result. The EN and IT factories return the
 * same type and differ only in the module method they call.
 */
package it.jalbedex.app.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.jalbedex.app.data.datasource.database.content.ContentRoomDatabase;

import javax.inject.Provider;

public final class DataModule_ProvideESDatabaseFactory implements Factory<ContentRoomDatabase> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvideESDatabaseFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentRoomDatabase get() {
    return provideESDatabase(module, contextProvider.get());
  }

  public static DataModule_ProvideESDatabaseFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideESDatabaseFactory(module, contextProvider);
  }

  public static ContentRoomDatabase provideESDatabase(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideESDatabase(context));
  }
}
