/*
 * Builds AbstractDetailRepositoryImpl objects from three collaborators: an AbstractDetailApi, an
 * ApiAuthErrorInterceptor and a ContentDatabase. The constructor only stores the providers. Each
 * get() queries all three in that order and passes the results to newInstance, which calls the
 * repository constructor. Every call therefore yields a new repository, whose dependencies are
 * shared or fresh depending on how each provider is scoped.
 */
package it.jalbedex.app.data.repository.abstracts.detail;

import dagger.internal.Factory;

import it.jalbedex.app.data.datasource.database.content.ContentDatabase;
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor;
import it.jalbedex.app.data.repository.abstracts.detail.network.AbstractDetailApi;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class AbstractDetailRepositoryImpl_Factory implements Factory<AbstractDetailRepositoryImpl> {
  private final Provider<AbstractDetailApi> apiProvider;

  private final Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider;

  private final Provider<ContentDatabase> databaseProvider;

  public AbstractDetailRepositoryImpl_Factory(Provider<AbstractDetailApi> apiProvider,
      Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider,
      Provider<ContentDatabase> databaseProvider) {
    this.apiProvider = apiProvider;
    this.apiAuthErrorInterceptorProvider = apiAuthErrorInterceptorProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AbstractDetailRepositoryImpl get() {
    // The argument order must match the AbstractDetailRepositoryImpl constructor: api, then
    // interceptor, then database.
    return newInstance(apiProvider.get(), apiAuthErrorInterceptorProvider.get(), databaseProvider.get());
  }

  public static AbstractDetailRepositoryImpl_Factory create(Provider<AbstractDetailApi> apiProvider,
      Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider,
      Provider<ContentDatabase> databaseProvider) {
    return new AbstractDetailRepositoryImpl_Factory(apiProvider, apiAuthErrorInterceptorProvider, databaseProvider);
  }

  /**
   * Usable directly when the three dependencies are already at hand.
   */
  public static AbstractDetailRepositoryImpl newInstance(AbstractDetailApi api,
      ApiAuthErrorInterceptor apiAuthErrorInterceptor, ContentDatabase database) {
    return new AbstractDetailRepositoryImpl(api, apiAuthErrorInterceptor, database);
  }
}
