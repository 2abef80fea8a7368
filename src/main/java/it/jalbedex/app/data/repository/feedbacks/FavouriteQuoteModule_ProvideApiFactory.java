/*
 * Supplies a FeedbacksApi by handing a Context and a Moshi instance to provideApi on
 * FavouriteQuoteModule's single INSTANCE. get() reads both providers at every call and keeps no
 * result. The static provideApi serves callers that already hold the two dependencies.
 */
package it.jalbedex.app.data.repository.feedbacks;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.jalbedex.app.data.repository.feedbacks.network.FeedbacksApi;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class FavouriteQuoteModule_ProvideApiFactory implements Factory<FeedbacksApi> {
  private final Provider<Context> contextProvider;

  private final Provider<Moshi> moshiProvider;

  public FavouriteQuoteModule_ProvideApiFactory(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public FeedbacksApi get() {
    return provideApi(contextProvider.get(), moshiProvider.get());
  }

  public static FavouriteQuoteModule_ProvideApiFactory create(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    return new FavouriteQuoteModule_ProvideApiFactory(contextProvider, moshiProvider);
  }

  public static FeedbacksApi provideApi(Context context, Moshi moshi) {
    // Dagger's checkNotNullFromProvides turns a null returned by the module into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(FavouriteQuoteModule.INSTANCE.provideApi(context, moshi));
  }
}
