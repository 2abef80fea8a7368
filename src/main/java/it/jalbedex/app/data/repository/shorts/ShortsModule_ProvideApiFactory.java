/*
 * Adapts ShortsModule.provideApi to Dagger's Factory, building a ShortsApi from a Context and a
 * Moshi taken from the stored providers.
 */
package it.jalbedex.app.data.repository.shorts;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.jalbedex.app.data.repository.shorts.network.ShortsApi;

import javax.inject.Provider;

public final class ShortsModule_ProvideApiFactory implements Factory<ShortsApi> {
  private final Provider<Context> contextProvider;

  private final Provider<Moshi> moshiProvider;

  public ShortsModule_ProvideApiFactory(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public ShortsApi get() {
    // Both providers are read at every call and nothing is cached here, so each get asks the
    // module for a ShortsApi again.
    return provideApi(contextProvider.get(), moshiProvider.get());
  }

  public static ShortsModule_ProvideApiFactory create(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    return new ShortsModule_ProvideApiFactory(contextProvider, moshiProvider);
  }

  public static ShortsApi provideApi(Context context, Moshi moshi) {
    // A null from the module method makes checkNotNullFromProvides throw instead of passing null
    // on.
    return Preconditions.checkNotNullFromProvides(ShortsModule.INSTANCE.provideApi(context, moshi));
  }
}
