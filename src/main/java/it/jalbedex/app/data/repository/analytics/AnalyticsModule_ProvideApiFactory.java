/*
 * Supplies the analytics API on demand: each get() reads a context and a Moshi instance from their
 * providers and passes them to the static provideApi.
 */
package it.jalbedex.app.data.repository.analytics;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.jalbedex.app.data.repository.analytics.network.AnalyticsApi;

import javax.inject.Provider;

/**
 * Dagger factory that delegates to the AnalyticsModule singleton's provideApi for every get().
 */
public final class AnalyticsModule_ProvideApiFactory implements Factory<AnalyticsApi> {
  private final Provider<Context> contextProvider;

  private final Provider<Moshi> moshiProvider;

  public AnalyticsModule_ProvideApiFactory(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public AnalyticsApi get() {
    // Reading the providers here, not in the constructor, defers getting a context or Moshi until
    // an API is requested.
    return provideApi(contextProvider.get(), moshiProvider.get());
  }

  public static AnalyticsModule_ProvideApiFactory create(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    return new AnalyticsModule_ProvideApiFactory(contextProvider, moshiProvider);
  }

  public static AnalyticsApi provideApi(Context context, Moshi moshi) {
    // A null from the module throws here instead of reaching the injected classes.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideApi(context, moshi));
  }
}
