/*
 * Supplies a `PromotedAbstractApi` for Dagger by handing a `Context` and a `Moshi` from its two
 * providers to `PromotedAbstractModule.INSTANCE.provideApi`. The instance-based `get` resolves
 * both providers on each call, while the static `provideApi` accepts values that have already been
 * resolved.
 */
package it.jalbedex.app.data.repository.abstracts.promoted;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.jalbedex.app.data.repository.abstracts.promoted.network.PromotedAbstractApi;

import javax.inject.Provider;

public final class PromotedAbstractModule_ProvideApiFactory implements Factory<PromotedAbstractApi> {
  private final Provider<Context> contextProvider;

  private final Provider<Moshi> moshiProvider;

  public PromotedAbstractModule_ProvideApiFactory(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public PromotedAbstractApi get() {
    // Both providers are queried on every call, and this class does not cache the result.
    return provideApi(contextProvider.get(), moshiProvider.get());
  }

  public static PromotedAbstractModule_ProvideApiFactory create(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    return new PromotedAbstractModule_ProvideApiFactory(contextProvider, moshiProvider);
  }

  public static PromotedAbstractApi provideApi(Context context, Moshi moshi) {
    // If the module returns null, this throws a `NullPointerException` here instead of passing the
    // null on to the object being injected.
    return Preconditions.checkNotNullFromProvides(PromotedAbstractModule.INSTANCE.provideApi(context, moshi));
  }
}
