/*
 * Supplies ResDataSource objects that need an Android Context. create() stores the Context
 * provider, and each get() reads a Context from it and constructs a fresh ResDataSource through
 * newInstance.
 */
package it.jalbedex.app.data.datasource.resources;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class ResDataSource_Factory implements Factory<ResDataSource> {
  private final Provider<Context> contextProvider;

  public ResDataSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResDataSource get() {
    return newInstance(contextProvider.get());
  }

  public static ResDataSource_Factory create(Provider<Context> contextProvider) {
    return new ResDataSource_Factory(contextProvider);
  }

  /**
   * Callers that already hold a Context can use this and skip the provider.
   */
  public static ResDataSource newInstance(Context context) {
    return new ResDataSource(context);
  }
}
