/*
 * Exposes AbstractLibraryModule's provideApi binding as a factory for AbstractLibraryApi. Each
 * get() reads a Context and a Moshi from the stored providers and passes them to the static
 * provideApi. That method calls the module's singleton INSTANCE, so the module decides how the API
 * object is built.
 */
package it.jalbedex.app.data.repository.abstracts.library;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.jalbedex.app.data.repository.abstracts.library.network.AbstractLibraryApi;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class AbstractLibraryModule_ProvideApiFactory implements Factory<AbstractLibraryApi> {
  private final Provider<Context> contextProvider;

  private final Provider<Moshi> moshiProvider;

  public AbstractLibraryModule_ProvideApiFactory(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public AbstractLibraryApi get() {
    return provideApi(contextProvider.get(), moshiProvider.get());
  }

  public static AbstractLibraryModule_ProvideApiFactory create(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    return new AbstractLibraryModule_ProvideApiFactory(contextProvider, moshiProvider);
  }

  public static AbstractLibraryApi provideApi(Context context, Moshi moshi) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AbstractLibraryModule.INSTANCE.provideApi(context, moshi));
  }
}
