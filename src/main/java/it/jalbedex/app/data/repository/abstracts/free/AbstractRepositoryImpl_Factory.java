/*
 * Builds AbstractRepositoryImpl objects, which need an AbstractApi, an ApiAuthErrorInterceptor and
 * a ContentDatabase. Construction stores the three providers without touching them. get() then
 * reads each provider once, in that order, and passes the values to newInstance, producing a new
 * repository on every call.
 */
package it.jalbedex.app.data.repository.abstracts.free;

import dagger.internal.Factory;

import it.jalbedex.app.data.datasource.database.content.ContentDatabase;
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor;
import it.jalbedex.app.data.repository.abstracts.free.network.AbstractApi;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class AbstractRepositoryImpl_Factory implements Factory<AbstractRepositoryImpl> {
  private final Provider<AbstractApi> apiProvider;

  private final Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider;

  private final Provider<ContentDatabase> databaseProvider;

  public AbstractRepositoryImpl_Factory(Provider<AbstractApi> apiProvider,
      Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider,
      Provider<ContentDatabase> databaseProvider) {
    this.apiProvider = apiProvider;
    this.apiAuthErrorInterceptorProvider = apiAuthErrorInterceptorProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AbstractRepositoryImpl get() {
    // Provider values are fetched in constructor parameter order, so reordering them here would
    // need the same change in newInstance and in the repository constructor.
    return newInstance(apiProvider.get(), apiAuthErrorInterceptorProvider.get(), databaseProvider.get());
  }

  public static AbstractRepositoryImpl_Factory create(Provider<AbstractApi> apiProvider,
      Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider,
      Provider<ContentDatabase> databaseProvider) {
    return new AbstractRepositoryImpl_Factory(apiProvider, apiAuthErrorInterceptorProvider, databaseProvider);
  }

  /**
   * Direct construction path for callers that already hold all three dependencies.
   */
  public static AbstractRepositoryImpl newInstance(AbstractApi api,
      ApiAuthErrorInterceptor apiAuthErrorInterceptor, ContentDatabase database) {
    return new AbstractRepositoryImpl(api, apiAuthErrorInterceptor, database);
  }
}
