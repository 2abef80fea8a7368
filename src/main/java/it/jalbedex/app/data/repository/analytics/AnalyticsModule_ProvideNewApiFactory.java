/*
 * Dagger factory that exposes AnalyticsModule.provideNewApi as a provider of NewAnalyticsApi. On
 * each get it resolves a Context and a Moshi instance and hands both to the module's singleton
 * INSTANCE. The static helper rejects a null result from the module.
 */
package it.jalbedex.app.data.repository.analytics;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.jalbedex.app.data.repository.analytics.network.NewAnalyticsApi;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideNewApiFactory implements Factory<NewAnalyticsApi> {
  private final Provider<Context> contextProvider;

  private final Provider<Moshi> moshiProvider;

  public AnalyticsModule_ProvideNewApiFactory(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public NewAnalyticsApi get() {
    // Both providers are queried on every call, so whether the API object is shared depends on the
    // module and the providers, not on this class.
    return provideNewApi(contextProvider.get(), moshiProvider.get());
  }

  public static AnalyticsModule_ProvideNewApiFactory create(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    return new AnalyticsModule_ProvideNewApiFactory(contextProvider, moshiProvider);
  }

  public static NewAnalyticsApi provideNewApi(Context context, Moshi moshi) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null API.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideNewApi(context, moshi));
  }
}
