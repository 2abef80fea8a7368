/*
 * Supplies a PathsApi to the dependency graph. Each get call pulls a Context and a Moshi instance
 * from their providers and passes them to provideApi on the PathModule singleton.
 */
package it.jalbedex.app.data.repository.paths;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.jalbedex.app.data.repository.paths.network.PathsApi;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PathModule_ProvideApiFactory implements Factory<PathsApi> {
  private final Provider<Context> contextProvider;

  private final Provider<Moshi> moshiProvider;

  public PathModule_ProvideApiFactory(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public PathsApi get() {
    return provideApi(contextProvider.get(), moshiProvider.get());
  }

  public static PathModule_ProvideApiFactory create(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    return new PathModule_ProvideApiFactory(contextProvider, moshiProvider);
  }

  public static PathsApi provideApi(Context context, Moshi moshi) {
    // checkNotNullFromProvides throws if the module returns null, so neither get nor this static
    // method ever hands out a null PathsApi.
    return Preconditions.checkNotNullFromProvides(PathModule.INSTANCE.provideApi(context, moshi));
  }
}
