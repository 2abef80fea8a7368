/*
 * Supplies a BookApi by taking a Context and a Moshi from their providers on each get() call and
 * passing them to BookModule.INSTANCE.provideApi through the static provideApi. Callers that
 * already hold both values can call provideApi directly. create only wraps the two providers and
 * resolves nothing until get() runs.
 */
package it.jalbedex.app.data.repository.book;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.jalbedex.app.data.repository.book.network.BookApi;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BookModule_ProvideApiFactory implements Factory<BookApi> {
  private final Provider<Context> contextProvider;

  private final Provider<Moshi> moshiProvider;

  public BookModule_ProvideApiFactory(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public BookApi get() {
    return provideApi(contextProvider.get(), moshiProvider.get());
  }

  public static BookModule_ProvideApiFactory create(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    return new BookModule_ProvideApiFactory(contextProvider, moshiProvider);
  }

  // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so a
  // caller never receives a null BookApi from here.
  public static BookApi provideApi(Context context, Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(BookModule.INSTANCE.provideApi(context, moshi));
  }
}
