/*
 * Supplies AbTestApi instances to Dagger: each get() call reads a Context and a Moshi from the
 * providers given at construction and passes them to the static provideApi, which delegates to
 * AbTestModule.INSTANCE.
 */
package it.jalbedex.app.data.repository.abtest;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.jalbedex.app.data.repository.abtest.network.AbTestApi;

import javax.inject.Provider;

public final class AbTestModule_ProvideApiFactory implements Factory<AbTestApi> {
  private final Provider<Context> contextProvider;

  private final Provider<Moshi> moshiProvider;

  public AbTestModule_ProvideApiFactory(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public AbTestApi get() {
    return provideApi(contextProvider.get(), moshiProvider.get());
  }

  public static AbTestModule_ProvideApiFactory create(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    return new AbTestModule_ProvideApiFactory(contextProvider, moshiProvider);
  }

  public static AbTestApi provideApi(Context context, Moshi moshi) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // of provideApi or get never receive a null API.
    return Preconditions.checkNotNullFromProvides(AbTestModule.INSTANCE.provideApi(context, moshi));
  }
}
