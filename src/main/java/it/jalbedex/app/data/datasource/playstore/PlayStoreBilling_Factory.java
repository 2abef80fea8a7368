/*
 * Supplies PlayStoreBilling objects built from an Android Context. get() fetches the Context from
 * the held provider at call time and passes it to newInstance, so each call constructs a new
 * PlayStoreBilling.
 */
package it.jalbedex.app.data.datasource.playstore;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class PlayStoreBilling_Factory implements Factory<PlayStoreBilling> {
  private final Provider<Context> contextProvider;

  public PlayStoreBilling_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PlayStoreBilling get() {
    return newInstance(contextProvider.get());
  }

  public static PlayStoreBilling_Factory create(Provider<Context> contextProvider) {
    return new PlayStoreBilling_Factory(contextProvider);
  }

  public static PlayStoreBilling newInstance(Context context) {
    return new PlayStoreBilling(context);
  }
}
