/*
 * Supplies a CmsApi by taking a Context and a Moshi from their providers on each get() and handing
 * them to CmsModule.INSTANCE.provideApi via the static provideApi. CmsApi is also the type that
 * AiPremiumRepositoryImpl_Factory takes from its apiProvider. create stores the providers without
 * resolving them.
 */
package it.jalbedex.app.data.repository.cms;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CmsModule_ProvideApiFactory implements Factory<CmsApi> {
  private final Provider<Context> contextProvider;

  private final Provider<Moshi> moshiProvider;

  public CmsModule_ProvideApiFactory(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public CmsApi get() {
    return provideApi(contextProvider.get(), moshiProvider.get());
  }

  public static CmsModule_ProvideApiFactory create(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    return new CmsModule_ProvideApiFactory(contextProvider, moshiProvider);
  }

  // A null result from the module throws a NullPointerException here rather than reaching callers.
  public static CmsApi provideApi(Context context, Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(CmsModule.INSTANCE.provideApi(context, moshi));
  }
}
