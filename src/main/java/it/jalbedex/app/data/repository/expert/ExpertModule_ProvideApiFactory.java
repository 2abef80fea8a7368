/*
 * Supplies an ExpertApi by passing a Context and a Moshi JSON adapter to the provideApi method of
 * ExpertModule's single INSTANCE. Each get() call pulls a fresh value from both providers, and
 * nothing is cached. The static provideApi lets callers that already hold a Context and Moshi skip
 * the provider objects.
 */
package it.jalbedex.app.data.repository.expert;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.jalbedex.app.data.repository.expert.network.ExpertApi;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class ExpertModule_ProvideApiFactory implements Factory<ExpertApi> {
  private final Provider<Context> contextProvider;

  private final Provider<Moshi> moshiProvider;

  public ExpertModule_ProvideApiFactory(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public ExpertApi get() {
    return provideApi(contextProvider.get(), moshiProvider.get());
  }

  public static ExpertModule_ProvideApiFactory create(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    return new ExpertModule_ProvideApiFactory(contextProvider, moshiProvider);
  }

  public static ExpertApi provideApi(Context context, Moshi moshi) {
    // If the module method returns null, Dagger's checkNotNullFromProvides throws a
    // NullPointerException, so a null is never injected.
    return Preconditions.checkNotNullFromProvides(ExpertModule.INSTANCE.provideApi(context, moshi));
  }
}
