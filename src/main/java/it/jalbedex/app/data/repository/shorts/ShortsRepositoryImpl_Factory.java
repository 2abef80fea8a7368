/*
 * Builds ShortsRepositoryImpl for Dagger from five providers: the shorts API, an auth error
 * interceptor, the daily shorts data source, a search API and the content database. The
 * constructor only stores the providers, and they are read when get runs, so dependencies are
 * resolved at request time rather than at factory creation. Both get and direct callers go through
 * newInstance, the one place the repository constructor is called.
 */
package it.jalbedex.app.data.repository.shorts;

import dagger.internal.Factory;

import it.jalbedex.app.data.datasource.database.content.ContentDatabase;
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor;
import it.jalbedex.app.data.repository.abstracts.network.AbstractSearchApi;
import it.jalbedex.app.data.repository.shorts.network.ShortsApi;

import javax.inject.Provider;

public final class ShortsRepositoryImpl_Factory implements Factory<ShortsRepositoryImpl> {
  private final Provider<ShortsApi> apiProvider;

  private final Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider;

  private final Provider<DailyShortsDataSource> dailyShortsDataSourceProvider;

  private final Provider<AbstractSearchApi> apiAbstractProvider;

  private final Provider<ContentDatabase> databaseProvider;

  public ShortsRepositoryImpl_Factory(Provider<ShortsApi> apiProvider,
      Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider,
      Provider<DailyShortsDataSource> dailyShortsDataSourceProvider,
      Provider<AbstractSearchApi> apiAbstractProvider, Provider<ContentDatabase> databaseProvider) {
    this.apiProvider = apiProvider;
    this.apiAuthErrorInterceptorProvider = apiAuthErrorInterceptorProvider;
    this.dailyShortsDataSourceProvider = dailyShortsDataSourceProvider;
    this.apiAbstractProvider = apiAbstractProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ShortsRepositoryImpl get() {
    // Each provider is read once per call, in the constructor's parameter order; an exception from
    // any one stops the build before the repository exists.
    return newInstance(apiProvider.get(), apiAuthErrorInterceptorProvider.get(), dailyShortsDataSourceProvider.get(), apiAbstractProvider.get(), databaseProvider.get());
  }

  /**
   * Returns a new factory each time because, unlike the data source factory, this one holds
   * providers.
   */
  public static ShortsRepositoryImpl_Factory create(Provider<ShortsApi> apiProvider,
      Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider,
      Provider<DailyShortsDataSource> dailyShortsDataSourceProvider,
      Provider<AbstractSearchApi> apiAbstractProvider, Provider<ContentDatabase> databaseProvider) {
    return new ShortsRepositoryImpl_Factory(apiProvider, apiAuthErrorInterceptorProvider, dailyShortsDataSourceProvider, apiAbstractProvider, databaseProvider);
  }

  public static ShortsRepositoryImpl newInstance(ShortsApi api,
      ApiAuthErrorInterceptor apiAuthErrorInterceptor,
      DailyShortsDataSource dailyShortsDataSource, AbstractSearchApi apiAbstract,
      ContentDatabase database) {
    // Arguments are passed straight through without null checks.
    return new ShortsRepositoryImpl(api, apiAuthErrorInterceptor, dailyShortsDataSource, apiAbstract, database);
  }
}
