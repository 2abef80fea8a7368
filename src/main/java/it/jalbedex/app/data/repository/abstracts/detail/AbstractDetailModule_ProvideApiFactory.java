/*
 * Exposes AbstractDetailModule's provideApi binding as a factory. get() pulls a Context and a
 * Moshi from the two held providers and routes them through the static provideApi, which calls the
 * module's singleton INSTANCE and rejects a null result. Each call returns whatever the module
 * produces, and nothing is cached here.
 */
package it.jalbedex.app.data.repository.abstracts.detail;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.jalbedex.app.data.repository.abstracts.detail.network.AbstractDetailApi;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class AbstractDetailModule_ProvideApiFactory implements Factory<AbstractDetailApi> {
  private final Provider<Context> contextProvider;

  private final Provider<Moshi> moshiProvider;

  public AbstractDetailModule_ProvideApiFactory(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public AbstractDetailApi get() {
    return provideApi(contextProvider.get(), moshiProvider.get());
  }

  public static AbstractDetailModule_ProvideApiFactory create(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    return new AbstractDetailModule_ProvideApiFactory(contextProvider, moshiProvider);
  }

  public static AbstractDetailApi provideApi(Context context, Moshi moshi) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(AbstractDetailModule.INSTANCE.provideApi(context, moshi));
  }
}
