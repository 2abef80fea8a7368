/*
 * Dependency-injection factory that obtains a Moshi instance from its provider and wraps it in a
 * new ErrorMapperImpl, exposed through the ErrorMapper type.
 */
package it.jalbedex.app.data.error;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorMapper_Factory implements Factory<ErrorMapper> {
  private final Provider<Moshi> moshiProvider;

  public ErrorMapper_Factory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public ErrorMapper get() {
    // No caching happens here, so each get call asks the provider again and returns a new mapper.
    return newInstance(moshiProvider.get());
  }

  public static ErrorMapper_Factory create(Provider<Moshi> moshiProvider) {
    return new ErrorMapper_Factory(moshiProvider);
  }

  public static ErrorMapper newInstance(Moshi moshi) {
    return new ErrorMapperImpl(moshi);
  }
}
