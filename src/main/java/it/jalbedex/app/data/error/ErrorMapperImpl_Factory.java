/*
 * Supplies ErrorMapperImpl objects built around a Moshi instance. Each get() asks the Moshi
 * provider for its current value and constructs a new mapper via newInstance.
 */
package it.jalbedex.app.data.error;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class ErrorMapperImpl_Factory implements Factory<ErrorMapperImpl> {
  private final Provider<Moshi> moshiProvider;

  public ErrorMapperImpl_Factory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public ErrorMapperImpl get() {
    return newInstance(moshiProvider.get());
  }

  public static ErrorMapperImpl_Factory create(Provider<Moshi> moshiProvider) {
    return new ErrorMapperImpl_Factory(moshiProvider);
  }

  /**
   * Static entry point for building a mapper from an existing Moshi without a provider.
   */
  public static ErrorMapperImpl newInstance(Moshi moshi) {
    return new ErrorMapperImpl(moshi);
  }
}
