/*
 * Supplies the UserApi network interface for dependency injection, given an Android Context and a
 * Moshi instance. It delegates to provideApi on the UserModule singleton. get() fetches both
 * arguments from their providers on each call, and the static provideApi can also be called
 * directly with ready values.
 */
package it.jalbedex.app.data.repository.user.info;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.jalbedex.app.data.repository.user.network.UserApi;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserModule_ProvideApiFactory implements Factory<UserApi> {
  private final Provider<Context> contextProvider;

  private final Provider<Moshi> moshiProvider;

  public UserModule_ProvideApiFactory(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public UserApi get() {
    return provideApi(contextProvider.get(), moshiProvider.get());
  }

  public static UserModule_ProvideApiFactory create(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    return new UserModule_ProvideApiFactory(contextProvider, moshiProvider);
  }

  public static UserApi provideApi(Context context, Moshi moshi) {
    // The module's result goes through a non-null check, so a null UserApi fails here with an
    // exception instead of reaching the classes that use it.
    return Preconditions.checkNotNullFromProvides(UserModule.INSTANCE.provideApi(context, moshi));
  }
}
