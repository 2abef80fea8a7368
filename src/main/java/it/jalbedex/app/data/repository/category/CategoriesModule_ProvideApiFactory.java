/*
 * Supplies a CategoryApi. get() takes a Context and a Moshi from their providers and forwards them
 * to CategoriesModule.INSTANCE.provideApi through the static provideApi, which callers may also
 * invoke directly. create keeps the providers untouched until a CategoryApi is actually needed,
 * and each get() asks the module again.
 */
package it.jalbedex.app.data.repository.category;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.jalbedex.app.data.repository.category.network.CategoryApi;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CategoriesModule_ProvideApiFactory implements Factory<CategoryApi> {
  private final Provider<Context> contextProvider;

  private final Provider<Moshi> moshiProvider;

  public CategoriesModule_ProvideApiFactory(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public CategoryApi get() {
    return provideApi(contextProvider.get(), moshiProvider.get());
  }

  public static CategoriesModule_ProvideApiFactory create(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    return new CategoriesModule_ProvideApiFactory(contextProvider, moshiProvider);
  }

  // Wrapping the result in checkNotNullFromProvides turns a null CategoryApi into an immediate
  // NullPointerException here, instead of a later failure wherever the API is first used.
  public static CategoryApi provideApi(Context context, Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(CategoriesModule.INSTANCE.provideApi(context, moshi));
  }
}
