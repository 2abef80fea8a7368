/*
 * Turns DataModule.provideENDatabase into a Dagger factory for ContentRoomDatabase. get resolves a
 * Context and passes it with the stored module to the static helper, which calls provideENDatabase
 * and throws through checkNotNullFromProvides on a null result. The ES and IT factories return the
 * same type and differ only in the module method they call.
 */
package it.jalbedex.app.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.jalbedex.app.data.datasource.database.content.ContentRoomDatabase;

import javax.inject.Provider;

public final class DataModule_ProvideENDatabaseFactory implements Factory<ContentRoomDatabase> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvideENDatabaseFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentRoomDatabase get() {
    return provideENDatabase(module, contextProvider.get());
  }

  public static DataModule_ProvideENDatabaseFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideENDatabaseFactory(module, contextProvider);
  }

  public static ContentRoomDatabase provideENDatabase(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideENDatabase(context));
  }
}
