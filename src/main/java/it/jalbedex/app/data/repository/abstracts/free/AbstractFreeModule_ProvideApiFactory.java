/*
 * Exposes AbstractFreeModule's provideApi binding as a factory for AbstractApi. get() fetches a
 * Context and a Moshi from the stored providers and passes them to the static provideApi, which
 * delegates to the module's singleton INSTANCE. No result is cached, so each get() repeats the
 * module call.
 */
package it.jalbedex.app.data.repository.abstracts.free;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.jalbedex.app.data.repository.abstracts.free.network.AbstractApi;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class AbstractFreeModule_ProvideApiFactory implements Factory<AbstractApi> {
  private final Provider<Context> contextProvider;

  private final Provider<Moshi> moshiProvider;

  public AbstractFreeModule_ProvideApiFactory(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public AbstractApi get() {
    return provideApi(contextProvider.get(), moshiProvider.get());
  }

  public static AbstractFreeModule_ProvideApiFactory create(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    return new AbstractFreeModule_ProvideApiFactory(contextProvider, moshiProvider);
  }

  public static AbstractApi provideApi(Context context, Moshi moshi) {
    // A null return from the module raises NullPointerException here instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(AbstractFreeModule.INSTANCE.provideApi(context, moshi));
  }
}
