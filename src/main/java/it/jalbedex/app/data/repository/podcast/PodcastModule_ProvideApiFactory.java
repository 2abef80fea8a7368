/*
 * Supplies a PodcastApi by fetching a Context and a Moshi instance from their providers on each
 * get call. It passes them to provideApi on the PodcastModule singleton.
 */
package it.jalbedex.app.data.repository.podcast;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.jalbedex.app.data.repository.podcast.network.PodcastApi;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PodcastModule_ProvideApiFactory implements Factory<PodcastApi> {
  private final Provider<Context> contextProvider;

  private final Provider<Moshi> moshiProvider;

  public PodcastModule_ProvideApiFactory(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public PodcastApi get() {
    // The module is asked for a PodcastApi on every call, and nothing is cached in this factory.
    return provideApi(contextProvider.get(), moshiProvider.get());
  }

  public static PodcastModule_ProvideApiFactory create(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    return new PodcastModule_ProvideApiFactory(contextProvider, moshiProvider);
  }

  public static PodcastApi provideApi(Context context, Moshi moshi) {
    // checkNotNullFromProvides throws if the module returns null, so a null PodcastApi never
    // leaves this method.
    return Preconditions.checkNotNullFromProvides(PodcastModule.INSTANCE.provideApi(context, moshi));
  }
}
